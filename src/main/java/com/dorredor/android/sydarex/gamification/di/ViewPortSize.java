/*
 * Qualifier that tells the game view's Size apart from any other Size binding.
 */
package com.dorredor.android.sydarex.gamification.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewPortSize {}
