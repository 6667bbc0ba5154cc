/*
 * Runnable that picks a UI action by taskType and applies it to the target, whose expected type
 * depends on that code. Codes that are not listed do nothing.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.DrawActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int taskType;

  @Override
    public final void run() {
        switch (taskType) {
  case 0: // DrawActivity diameter or radius edited: redraw
    new ViewReadyRunnable(target, 9).run();
    break;
  // Code 13 expects a DrawActivity target and calls its pushToOverlay.
  case 13:
    DrawActivity drawActivity = (DrawActivity) target;
    drawActivity.pushToOverlay();
    break;
  // Code 14 expects a PhotoTranslateActivity. It hides the loading state, clears translating so
  // another translation can start, and shows a fixed toast message.
  case 14:
    PhotoTranslateActivity photoTranslateActivity = (PhotoTranslateActivity) target;
    photoTranslateActivity.hideLoading();
    photoTranslateActivity.translating = false;
    AppUtils.showToast("\u56fe\u7247\u5904\u7406\u5931\u8d25");
    break;
}
    
  }

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }
}
