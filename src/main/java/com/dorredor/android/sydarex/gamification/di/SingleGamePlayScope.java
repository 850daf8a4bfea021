/*
 * Scope for bindings created once per game-play component, kept at runtime.
 */
package com.dorredor.android.sydarex.gamification.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleGamePlayScope {}
