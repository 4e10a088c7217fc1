/*
 * Runnable that, for mode 0 or 1, stores the mode as the code button's tag and then presses the
 * button. Any other mode does nothing.
 */
package com.alnedor.activity;

class AutoClickRunnable implements Runnable {

    final UserLoginActivity activity;

    private final int mode;

    AutoClickRunnable(UserLoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0 || mode == 1) {
            activity.getCodeButton.setTag(mode);
            activity.getCodeButton.performClick();
        }
    }
}
