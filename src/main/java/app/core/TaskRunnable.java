package app.core;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenrebex.pipeline.cooperation.activity.DrawActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.AbstractMap;
import java.util.Collection;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int taskType;

  @Override
    public final void run() {
        switch (taskType) {
  case 0:
    ((ComponentActivity) target).invalidateOptionsMenu();
    break;
  case 1:
    ComponentActivity.e drawnExecutor = (ComponentActivity.e) target;
    Runnable runnable = drawnExecutor.a;
    if (runnable != null) {
      runnable.run();
      drawnExecutor.a = null;
    }
    break;
  case 2:
    ((Toolbar) target).p();
    break;
  case 3:
    ((DeferredTask) target).execute();
    break;
  case 4:
    StateUpdater updater = (StateUpdater) target;
    updater.update(updater.owner.value);
    break;
  case 5:
    ActionDispatcher.dispatch(((ItemGroup.Entry) target).data);
    break;
  case 7:
    ((FutureFailures) target).future.cancel(true);
    break;
  case 8:
    CameraController.SessionCallback callback = (CameraController.SessionCallback) target;
    if (callback.outer.state == 2) {
      callback.outer.finishSession(false);
    }
    break;
  case 9:
    ((AsyncFuture) target).cancel(true);
    break;
  case 10:
    GlProcessor processor = (GlProcessor) target;
    processor.pending = true;
    processor.releaseIfReady();
    break;
  case 11:
    ((ManagedTask) target).execute();
    break;
  case 12:
    AbstractMap map = ((TaskRegistry) target).entries;
    if (map != null) {
      for (ManagedTask item : (Collection<ManagedTask>) map.values()) {
        item.cancel();
      }
    }
    break;
  case 13:
    DrawActivity drawActivity = (DrawActivity) target;
    int drawValue = DrawActivity.defaultValue;
    drawActivity.pushToOverlay();
    break;
  case 14:
    PhotoTranslateActivity photoTranslateActivity = (PhotoTranslateActivity) target;
    int i = PhotoTranslateActivity.defaultValue;
    photoTranslateActivity.hideLoading();
    photoTranslateActivity.translating = false;
    AppUtils.showToast("\u56fe\u7247\u5904\u7406\u5931\u8d25");
    break;
  case 16:
    ((CarouselLayoutManager) target).n1();
    break;
  default:
    ((ClearTextIconDelegate) target).animateIcon(true);
    break;
}
    
  }

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }
}
