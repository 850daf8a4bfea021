/*
 * Runtime-retained scope: bindings marked PerActivity are built once per component carrying the
 * same annotation.
 */
package com.dorredor.android.sydarex.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
