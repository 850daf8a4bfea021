/*
 * Mutable progress of a runner: a position plus done, paused and visible flags, all public fields
 * that the accessors also read and write.
 */
package com.brabelia.mobilesdk.surveyengine.runner;

public final class RunnerState {
  public boolean done;
  public boolean paused;
  public int position;
  public boolean visible;

  /**
   * Only the position is set here; done, paused and visible start false.
   */
  public RunnerState(int position) {
    this.position = position;
  }

  public final int getPosition() {
    return this.position;
  }

  public final void setPosition(int value) {
    this.position = value;
  }

  public final void setVisible(boolean value) {
    this.visible = value;
  }

  public final void setPaused(boolean value) {
    this.paused = value;
  }

  public final boolean isVisible() {
    return this.visible;
  }

  public final boolean isPaused() {
    return this.paused;
  }

  public final boolean isDone() {
    return this.done;
  }

  public final void markDone() {
    this.done = true;
  }
}
