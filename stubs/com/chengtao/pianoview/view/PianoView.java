package com.chengtao.pianoview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.chengtao.pianoview.entity.AutoPlayEntity;
import com.chengtao.pianoview.entity.Piano.PianoKeyType;
import com.chengtao.pianoview.entity.Piano.PianoVoice;
import com.chengtao.pianoview.listener.OnLoadAudioListener;
import com.chengtao.pianoview.listener.OnPianoAutoPlayListener;
import com.chengtao.pianoview.listener.OnPianoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Stand-in for the com.chengtao.pianoview keyboard library, written for this project from its
 * callers. 88 keys, A0 to C8: group 0 holds A and B, groups 1 to 7 C to B, group 8 one C; a
 * position counts the white (or black) keys of its group from 0. A white key is a quarter of the
 * view height wide, so the keyboard scrolls. Each key sounds a generated tone through a SoundPool.
 */
public class PianoView extends View {
    private static final int KEYS = 88;
    private static final int RATE = 16000;
    private static final int SAMPLES = RATE * 2 / 5;
    /** C to B: white or black, and PianoVoice index (a black key takes its left neighbour's). */
    private static final String OCTAVE = "WBWBWWBWBWBW";
    private static final String VOICES = "001123344556";

    private static class Key {
        PianoKeyType type;
        PianoVoice voice;
        int group;
        int position;
        int sound;
        int whiteIndex;
        final Rect rect = new Rect();
        volatile boolean pressed;
    }

    private final Key[] keys = new Key[KEYS];
    private final Paint paint = new Paint();
    private final Rect clip = new Rect();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int whiteCount;
    private int maxStream = 1;
    private volatile SoundPool soundPool;
    private boolean initFinished;
    private Key touched;
    private volatile Thread autoPlayThread;
    private OnPianoListener pianoListener;
    private OnLoadAudioListener loadAudioListener;
    private OnPianoAutoPlayListener autoPlayListener;

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] count = new int[2];
        for (int i = 0; i < KEYS; i++) {
            int note = (i + 9) % 12;
            Key key = new Key();
            key.group = (i + 9) / 12;
            if (note == 0) {
                count[0] = count[1] = 0;
            }
            boolean black = OCTAVE.charAt(note) == 'B';
            key.type = black ? PianoKeyType.BLACK : PianoKeyType.WHITE;
            key.position = count[black ? 1 : 0]++;
            key.voice = PianoVoice.values()[VOICES.charAt(note) - '0'];
            key.whiteIndex = black ? whiteCount - 1 : whiteCount++;
            keys[i] = key;
        }
    }

    public void setPianoListener(OnPianoListener listener) {
        pianoListener = listener;
    }

    public void setLoadAudioListener(OnLoadAudioListener listener) {
        loadAudioListener = listener;
    }

    public void setAutoPlayListener(OnPianoAutoPlayListener listener) {
        autoPlayListener = listener;
    }

    /** Notes that may sound at once; set before the view is attached. */
    public void setSoundPollMaxStream(int max) {
        maxStream = Math.max(1, max);
    }

    /** Whole keyboard width in pixels; 0 before layout. */
    public int getPianoWidth() {
        return whiteCount * keyWidth();
    }

    public int getLayoutWidth() {
        return getWidth();
    }

    /** Scrolls to progress (0 to 100) percent of the width beyond the view. */
    public void scroll(int progress) {
        scrollTo(Math.max(0, getPianoWidth() - getLayoutWidth()) * progress / 100, 0);
    }

    private int keyWidth() {
        return getHeight() / 4;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int kw = keyWidth();
        for (Key key : keys) {
            int x = key.whiteIndex * kw;
            if (key.type == PianoKeyType.WHITE) {
                key.rect.set(x, 0, x + kw, h);
            } else {
                key.rect.set(x + kw * 7 / 10, 0, x + kw * 13 / 10, h * 3 / 5);
            }
        }
        if (w > 0 && kw > 0 && !initFinished) {
            initFinished = true;
            if (pianoListener != null) {
                pianoListener.onPianoInitFinish();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.getClipBounds(clip);
        for (PianoKeyType type : PianoKeyType.values()) {
            boolean white = type == PianoKeyType.WHITE;
            for (Key key : keys) {
                if (key.type == type && Rect.intersects(clip, key.rect)) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(key.pressed ? Color.rgb(255, 160, 0) : white ? Color.WHITE : Color.BLACK);
                    canvas.drawRect(key.rect, paint);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.GRAY);
                    canvas.drawRect(key.rect, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touched = keyAt((int) event.getX() + getScrollX(), (int) event.getY());
            if (touched != null) {
                press(touched, true);
                if (pianoListener != null) {
                    pianoListener.onPianoClick(touched.type, touched.voice, touched.group, touched.position);
                }
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && touched != null) {
            press(touched, false);
            touched = null;
        }
        return true;
    }

    /** The key under (x, y); a black key wins over the white one below it. */
    private Key keyAt(int x, int y) {
        Key hit = null;
        for (Key key : keys) {
            if (key.rect.contains(x, y) && (hit == null || key.type == PianoKeyType.BLACK)) {
                hit = key;
            }
        }
        return hit;
    }

    /** Any thread. */
    private void press(Key key, boolean down) {
        key.pressed = down;
        SoundPool pool = soundPool;
        if (down && pool != null && key.sound != 0) {
            pool.play(key.sound, 1f, 1f, 1, 0, 1f);
        }
        postInvalidate();
    }

    /** Plays on a background thread, stopping any earlier play; a step naming no key only waits. */
    public void autoPlay(final ArrayList<AutoPlayEntity> list) {
        Thread thread = new Thread(() -> {
            postAutoPlay(true);
            for (AutoPlayEntity step : list) {
                if (autoPlayThread != Thread.currentThread()) {
                    return;
                }
                Key key = find(step);
                if (key != null) {
                    press(key, true);
                }
                SystemClock.sleep(step.getBreakTime());
                if (key != null) {
                    press(key, false);
                }
            }
            postAutoPlay(false);
        });
        autoPlayThread = thread;
        thread.start();
    }

    private void postAutoPlay(boolean start) {
        mainHandler.post(() -> {
            if (autoPlayListener != null && start) {
                autoPlayListener.onPianoAutoPlayStart();
            } else if (autoPlayListener != null) {
                autoPlayListener.onPianoAutoPlayEnd();
            }
        });
    }

    private Key find(AutoPlayEntity step) {
        for (Key key : keys) {
            if (key.type == step.getType() && key.group == step.getGroup() && key.position == step.getPosition()) {
                return key;
            }
        }
        return null;
    }

    /** Stops an auto-play in progress (no end callback); with sync, waits for its thread to end. */
    public void releaseAutoPlay(boolean sync) {
        Thread thread = autoPlayThread;
        autoPlayThread = null;
        if (thread != null && sync) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SoundPool pool = new SoundPool.Builder().setMaxStreams(maxStream).build();
        soundPool = pool;
        new Thread(() -> loadSounds(pool)).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SoundPool pool = soundPool;
        soundPool = null;
        if (pool != null) {
            pool.release();
        }
    }

    /** Stops silently once the view lets pool go. */
    private void loadSounds(SoundPool pool) {
        OnLoadAudioListener listener = loadAudioListener;
        try {
            if (listener != null) {
                listener.loadPianoAudioStart();
            }
            for (int i = 0; i < KEYS; i++) {
                if (soundPool != pool) {
                    return;
                }
                keys[i].sound = pool.load(writeTone(i), 1);
                if (listener != null) {
                    listener.loadPianoAudioProgress((i + 1) * 100 / KEYS);
                }
            }
            if (listener != null) {
                listener.loadPianoAudioFinish();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.loadPianoAudioError(e);
            }
        }
    }

    /** Writes key i's fading sine tone (A0 = 27.5 Hz, a semitone a key) as a mono 16-bit WAV. */
    private String writeTone(int i) throws IOException {
        File file = new File(getContext().getCacheDir(), "piano_key_" + i + ".wav");
        double step = 2 * Math.PI * 27.5 * Math.pow(2, i / 12.0) / RATE;
        ByteBuffer wav = ByteBuffer.allocate(44 + SAMPLES * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + SAMPLES * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(SAMPLES * 2);
        for (int n = 0; n < SAMPLES; n++) {
            double fade = 1 - (double) n / SAMPLES;
            wav.putShort((short) (Math.sin(step * n) * fade * fade * 16000));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file.getPath();
    }
}
