/*
 * Sets up edge-to-edge system bars and then the Compose content when the activity is created. On
 * each resume it re-delivers any pending activation held in the container's view model. onCreate
 * picks an API-level strategy once per process and keeps it in a static field. It attaches at most
 * one hidden controller view to the decor view, runs the controller and applies the strategy to
 * the window before calling setContent. onResume casts getApplication() to App, so it depends on
 * App.onCreate having filled the container.
 */
package com.brivetor.player;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.ActivationViewModel;
import unnamed.Api26Strategy;
import unnamed.Api28Strategy;
import unnamed.Api29Strategy;
import unnamed.Api30Strategy;
import unnamed.Api35Strategy;
import unnamed.BaseActivity;
import unnamed.ComposableLambda;
import unnamed.ComposeSupport;
import unnamed.ContentFactory;
import unnamed.ControllerView;
import unnamed.EdgeToEdgeController;
import unnamed.EdgeToEdgeDefaults;
import unnamed.EdgeToEdgeStrategy;
import unnamed.LegacyStrategy;
import unnamed.MutableState;
import unnamed.PendingActivation;
import unnamed.DarkModeDetector;
import unnamed.SystemBarStyle;

/**
 * Host activity for the Compose UI.
 */
public final class MainActivity extends BaseActivity {
  public static final int $stable = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The status bar style gets 0 for both colour values, while the navigation bar gets two
    // distinct ones. Each style has its own DarkModeDetector.
    SystemBarStyle statusBarStyle =
        new SystemBarStyle(
            0,
            0,
            new DarkModeDetector((byte) 10));
    SystemBarStyle navigationBarStyle =
        new SystemBarStyle(
            0xE6FFFFFF,
            0x801B1B1B,
            new DarkModeDetector((byte) 10));

    View decorView = getWindow().getDecorView();
    // Pick the edge-to-edge strategy for this API level once and cache it.
    EdgeToEdgeStrategy strategy = EdgeToEdgeDefaults.impl;
    if (strategy == null) {
      int sdk = Build.VERSION.SDK_INT;
      // Thresholds are tested from highest down, so SDK 31 gets Api30Strategy and SDK 25 falls
      // through to LegacyStrategy.
      if (sdk >= 35) {
        strategy = new Api35Strategy();
      } else if (sdk >= 30) {
        strategy = new Api30Strategy();
      } else if (sdk >= 29) {
        strategy = new Api29Strategy();
      } else if (sdk >= 28) {
        strategy = new Api28Strategy();
      } else if (sdk >= 26) {
        strategy = new Api26Strategy();
      } else {
        strategy = new LegacyStrategy();
      }
      EdgeToEdgeDefaults.impl = strategy;
    }
    EdgeToEdgeController controller =
        new EdgeToEdgeController(strategy, statusBarStyle, navigationBarStyle, this, decorView);
    // The cast assumes the decor view is a ViewGroup and throws ClassCastException otherwise.
    ViewGroup group = (ViewGroup) decorView;
    // Attach a hidden controller view unless one tagged with a strategy is already there.
    int index = 0;
    // The loop scans the children. If any child is tagged with an EdgeToEdgeStrategy it stops
    // without adding, so the same decor view never gets a second controller view.
    while (true) {
      if (index >= group.getChildCount()) {
        Context context = group.getContext();
        View view = new ControllerView(controller, context);
        // The strategy tag is what the scan above looks for on later calls.
        view.setTag(strategy);
        view.setVisibility(View.GONE);
        view.setWillNotDraw(true);
        group.addView(view);
        break;
      }
      int next = index + 1;
      View child = group.getChildAt(index);
      // A null child inside the child count is treated as an index error.
      if (child == null) {
        throw new IndexOutOfBoundsException();
      }
      if (child.getTag() instanceof EdgeToEdgeStrategy) {
        break;
      }
      index = next;
    }
    // The controller runs only after its view is attached, and then the strategy styles the
    // window.
    controller.run();
    Window window = getWindow();
    strategy.applyTo(window);

    ComposeSupport.setContent(
        this, new ComposableLambda(1943615839, true, new ContentFactory(this, (byte) 0)));
  }

  /*
   * Re-deliver a pending activation, if there is one, to the view model.
   */
  @Override
  public final void onResume() {
    super.onResume();
    Application application = getApplication();
    ActivationViewModel vm = ((App) application).getContainer().activationViewModel;
    Object current = ((MutableState) vm.state).getValue();
    /* Cast to null on mismatch mirrors Kotlin's `as?`. */
    PendingActivation pending = (current instanceof PendingActivation) ? (PendingActivation) current : null;
    // A missing state, or a state that is not a PendingActivation, leaves the view model
    // untouched.
    if (pending == null) {
      return;
    }
    vm.onPending(pending.code, pending.reason);
  }
}
