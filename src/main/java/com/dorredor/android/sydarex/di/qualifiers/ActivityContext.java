/*
 * Runtime-retained qualifier that keeps ActivityContext bindings apart from unmarked bindings of
 * the same type.
 */
package com.dorredor.android.sydarex.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
