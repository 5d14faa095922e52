/*
 * Inflates the "more" layout and sets the speed radio group and the two seek bars from an
 * AliyunShowMoreValue. Changes are forwarded to whichever listeners are set. Initial values go in
 * before the change listeners are attached, so opening the panel sends no events. The Seek adapter
 * looks up its listener on every event, so a listener set after construction still receives
 * changes.
 */
package com.talrivel.vodplayerview.view.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.talrivel.peisheng.R;

/**
 * The player's "more" panel: playback speed, brightness and volume.
 */
public class ShowMoreView extends LinearLayout {
    private OnSpeedCheckedChangedListener onSpeedCheckedChangedListener;
    private OnLightSeekChangeListener onLightSeekChangeListener;
    private OnVoiceSeekChangeListener onVoiceSeekChangeListener;

    public ShowMoreView(Context context, AliyunShowMoreValue value) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.alivc_view_more, this, true);
        RadioGroup speedGroup = findViewById(R.id.alivc_rg_speed);
        // Indexed by SpeedValue.ordinal, so the order must match the enum: One, OneQuartern,
        // OneHalf, Twice.
        int[] speedIds = {R.id.rb_speed_normal, R.id.rb_speed_onequartern, R.id.rb_speed_onehalf, R.id.rb_speed_twice};
        // A null speed selects normal (index 0). For example, OneHalf has ordinal 2, so
        // rb_speed_onehalf is checked.
        speedGroup.check(speedIds[value.getSpeed() == null ? 0 : value.getSpeed().ordinal()]);
        // Only the checked view id is passed on. The listener maps it to a speed.
        speedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (onSpeedCheckedChangedListener != null) {
                onSpeedCheckedChangedListener.onSpeedChanged(group, checkedId);
            }
        });
        SeekBar light = findViewById(R.id.seek_light);
        light.setProgress(value.getScreenBrightness());
        // The supplier reads the field each time, not the listener set at construction.
        light.setOnSeekBarChangeListener(new Seek(() -> onLightSeekChangeListener));
        SeekBar voice = findViewById(R.id.seek_voice);
        voice.setProgress(value.getVolume());
        voice.setOnSeekBarChangeListener(new Seek(() -> onVoiceSeekChangeListener));
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        this.onSpeedCheckedChangedListener = listener;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        this.onLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        this.onVoiceSeekChangeListener = listener;
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface OnSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    /**
     * The light and voice interfaces add nothing, so one Seek class serves both bars.
     */
    public interface OnLightSeekChangeListener extends OnSeekChangeListener {
    }

    public interface OnVoiceSeekChangeListener extends OnSeekChangeListener {
    }

    private interface ListenerSource {
        OnSeekChangeListener get();
    }

    /**
     * Adapts a SeekBar listener to OnSeekChangeListener. Each event is dropped while the supplied
     * listener is null.
     */
    private static class Seek implements SeekBar.OnSeekBarChangeListener {
        private final ListenerSource source;

        Seek(ListenerSource source) {
            this.source = source;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (source.get() != null) {
                source.get().onProgress(seekBar, progress, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (source.get() != null) {
                source.get().onStart(seekBar);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (source.get() != null) {
                source.get().onStop(seekBar);
            }
        }
    }
}
