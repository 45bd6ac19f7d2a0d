/*
 * Gson model holding a task list and a message, both named through ServerKey.
 */
package sdk.config.model;

import java.util.List;

public final class TaskResult {

  @ServerKey("q1")
  public List<TaskItem> tasks;
  @ServerKey("r1")
  public String message = "";

  /**
   * Returns false for both a null list and an empty one, so callers can check before iterating
   * getTasks.
   */
  public final boolean hasTasks() {
    List<TaskItem> tasks = this.tasks;
    return !(tasks == null || tasks.isEmpty());
  }

  public final List<TaskItem> getTasks() {
    return this.tasks;
  }

  public final String getMessage() {
    return this.message;
  }
}
