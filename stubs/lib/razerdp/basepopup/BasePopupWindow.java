/*
 * Stand-in for razerdp's BasePopupWindow 1.x (not served): the members the app's popups use, over a
 * plain android.widget.PopupWindow.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final View popupView;
    private final View animaView;
    private final Animation showAnimation;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        popupView = onCreatePopupView();
        animaView = initAnimaView();
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        setDismissWhenTouchOuside(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
        showAnimation = initShowAnimation();
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    public abstract View getClickToDismissView();

    public EditText getInputView() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    protected View findViewById(int id) {
        return popupView.findViewById(id);
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    protected Animation getDefaultScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillAfter(true);
        return animation;
    }

    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        animation.setFillAfter(true);
        return animation;
    }

    public void setAutoShowInputMethod(boolean autoShow) {
        popupWindow.setSoftInputMode(autoShow ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public void setBackPressEnable(boolean enable) {
        popupWindow.setBackgroundDrawable(enable ? new ColorDrawable(Color.TRANSPARENT) : null);
    }

    public void setDismissWhenTouchOuside(boolean dismiss) {
        popupWindow.setFocusable(dismiss);
        popupWindow.setOutsideTouchable(dismiss);
        popupWindow.setBackgroundDrawable(dismiss ? new ColorDrawable(Color.TRANSPARENT) : null);
    }

    /**
     * This body is empty, so the popup always drops below its anchor. The library instead moves it
     * above the anchor when there is too little room below.
     */
    public void setAutoLocatePopup(boolean autoLocate) {
    }

    public void showPopupWindow() {
        popupWindow.showAtLocation((View) ((Activity) context).findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
        startShowAnimation();
    }

    public void showPopupWindow(View anchor) {
        popupWindow.showAsDropDown(anchor, 0, 0);
        startShowAnimation();
    }

    private void startShowAnimation() {
        if (animaView != null && showAnimation != null) {
            animaView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        if (onDismissListener == null || onDismissListener.onBeforeDismiss()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
