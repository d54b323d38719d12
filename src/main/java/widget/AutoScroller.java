/*
 * Scrolls a ListView by itself while a finger rests near its top or bottom edge. onTouch turns
 * each down or move position into a target velocity per axis. If the list can still move that way,
 * it starts ScrollRunnable, delayed by the tap timeout on the first start of a gesture.
 * ScrollRunnable reposts itself every animation frame and scrolls by velocity times elapsed time
 * times a ramp factor from ScrollState. Lifting the finger records a stop time, so the ramp decays
 * and the runnable ends. The class casts itself to ListViewAutoScroller to reach the list, so only
 * that subclass can run it.
 */
package widget;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

public abstract class AutoScroller implements View.OnTouchListener {
    /**
     * Copied into delayTime by the constructor.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    public final View target;
    public final ScrollState scrollState = new ScrollState();
    public final Interpolator interpolator = new AccelerateInterpolator();
    /**
     * The per-axis arrays use index 0 for x and 1 for y. This one is the fraction of the view size
     * that forms the edge zone, 0.2 after construction.
     */
    public float[] edgeRatios = new float[]{0.0F, 0.0F};
    /**
     * Upper bound in pixels on the edge zone for each axis.
     */
    public float[] maxEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Multiplied by the target's size to give the raw velocity before clamping.
     */
    public float[] accelerations = new float[]{0.0F, 0.0F};
    /**
     * Velocities are in pixels per millisecond.
     */
    public float[] minVelocities = new float[]{0.0F, 0.0F};
    public float[] maxVelocities = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
    public Runnable scrollRunnable;
    /**
     * Starts false; while false, onTouch returns at once.
     */
    public boolean enabled;
    /**
     * Set on ACTION_DOWN so that the first scroll step of a gesture sends the target one
     * ACTION_CANCEL.
     */
    public boolean needsCancel;
    /**
     * True once the gesture has started the runnable; later starts in the same gesture run the
     * first step at once instead of waiting.
     */
    public boolean hasScheduled;
    public int delayTime;
    /**
     * Selects the curve in computeEdgeValue: types 0 and 1 ramp linearly inside the edge zone, and
     * type 2 reacts only to a touch outside the view.
     */
    public int edgeType;
    /**
     * While true, the runnable keeps stepping; onTouch starts no new run.
     */
    public boolean animating;
    /**
     * Tells the next runnable step to reset the ScrollState timing before scrolling.
     */
    public boolean justStarted;

    /**
     * Timing for one scroll run, using AnimationUtils.currentAnimationTimeMillis times; a stopTime
     * of -1 means no ramp-down has begun.
     */
    public static class ScrollState {
        public int rampUpDuration;
        public int maxDuration;
        public long startTime = Long.MIN_VALUE;
        public long stopTime = -1L;
        public long lastTime = 0L;
        public float velocityX;
        public float velocityY;
        public int deltaX = 0;
        public int deltaY = 0;
        public float amplitude;
        public int rampDownDuration;

        /**
         * Before start this returns 0. While running, it rises linearly from 0 to 0.5 over
         * rampUpDuration. After stop, it moves from 1 - amplitude toward 1 over rampDownDuration.
         * Example: with rampUpDuration 500, 250 ms after start gives 0.5 * 0.5 = 0.25.
         */
        public final float computeValue(long currentTime) {
            long startTime = this.startTime;
            if (currentTime < startTime) {
                return 0.0F;
            } else if (this.stopTime >= 0L && currentTime >= this.stopTime) {
                long elapsedSinceStop = currentTime - this.stopTime;
                float progress = (float)elapsedSinceStop / (float)this.rampDownDuration;
                progress = AutoScroller.clamp(progress, 0.0F, 1.0F);
                return 1.0F - this.amplitude + this.amplitude * progress;
            } else {
                long elapsedSinceStart = currentTime - startTime;
                float progress = (float)elapsedSinceStart / (float)this.rampUpDuration;
                progress = AutoScroller.clamp(progress, 0.0F, 1.0F);
                return 0.5F * progress;
            }
        }
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        } else {
            return value < min ? min : value;
        }
    }

    /**
     * Checks only the vertical direction. The list can move down while items remain below the
     * visible ones or the last child's bottom extends past the list height. It can move up while
     * the first visible position is above 0 or the first child's top is above 0. A zero velocity
     * gives 0/0 = NaN, which casts to direction 0, so the result is false.
     */
    public boolean canScrollFurther() {
        ScrollState state = this.scrollState;
        float velocityY = state.velocityY;
        int verticalDirection = (int) (velocityY / Math.abs(velocityY));
        float velocityX = state.velocityX;
        int horizontalDirection = (int) (velocityX / Math.abs(velocityX));
        // Only the vertical direction is checked against the list.
        if (verticalDirection != 0) {
            ListView list = ((ListViewAutoScroller) this).listView;
            int count = list.getCount();
            if (count != 0) {
                int childCount = list.getChildCount();
                int firstVisiblePosition = list.getFirstVisiblePosition();
                if (verticalDirection > 0
                        ? firstVisiblePosition + childCount < count
                        || list.getChildAt(childCount - 1).getBottom() > list.getHeight()
                        : verticalDirection < 0 && (firstVisiblePosition > 0 || list.getChildAt(0).getTop() < 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    public AutoScroller(View target) {
        this.target = target;
        float density = Resources.getSystem().getDisplayMetrics().density;

        // Rounds density times 1575 to whole pixels per second, then divides by 1000. Example:
        // density 2 gives 3150 / 1000 = 3.15, and the 315 below gives 0.63.
        maxVelocities[0] = maxVelocities[1] = (int)(density * 1575.0F + 0.5F) / 1000.0F;
        minVelocities[0] = minVelocities[1] = (int)(density * 315.0F + 0.5F) / 1000.0F;

        edgeType = 1;

        maxEdges[0] = Float.MAX_VALUE;
        maxEdges[1] = Float.MAX_VALUE;

        edgeRatios[0] = 0.2F;
        edgeRatios[1] = 0.2F;

        accelerations[0] = 0.001F;
        accelerations[1] = 0.001F;

        delayTime = tapTimeout;

        // The ramp-up lasts 500 ms, and a ramp-down is capped at 500 ms.
        this.scrollState.rampUpDuration = 500;
        this.scrollState.maxDuration = 500;
    }

    /**
     * Maps a touch coordinate on one axis to a signed velocity. The near-edge value is subtracted
     * from the far-edge value, and the accelerate interpolator turns the difference into a factor
     * in [-1, 1]. That factor times accelerations * totalSize is clamped into [minVel, maxVel],
     * keeping its sign. Example: size and totalSize 1000, y 950: zone 200, near 0, far 1 - 50/200
     * = 0.75, squared 0.5625, times 1, raised to minVel 0.63 at density 2.
     */
    public final float computeTargetVelocity(int direction, float coordinate, float size, float totalSize) {
        float scaledEdge = this.edgeRatios[direction] * size;
        float realEdge = clamp(scaledEdge, 0.0F, this.maxEdges[direction]);
        float valueAtCoordinate = this.computeEdgeValue(coordinate, realEdge);
        float valueAtEnd = this.computeEdgeValue(size - coordinate, realEdge);
        float velocityDiff = valueAtEnd - valueAtCoordinate;
        float velocityFactor;

        if (velocityDiff < 0.0F) {
            velocityFactor = -this.interpolator.getInterpolation(-velocityDiff);
            velocityFactor = clamp(velocityFactor, -1.0F, 1.0F);
        } else if (velocityDiff > 0.0F) {
            velocityFactor = this.interpolator.getInterpolation(velocityDiff);
            velocityFactor = clamp(velocityFactor, -1.0F, 1.0F);
        } else {
            velocityFactor = 0.0F;
        }

        if (velocityFactor == 0.0F) {
            return 0.0F;
        } else {
            float acceleration = this.accelerations[direction];
            float minVel = this.minVelocities[direction];
            float maxVel = this.maxVelocities[direction];
            acceleration *= totalSize;

            if (velocityFactor > 0.0F) {
                return clamp(velocityFactor * acceleration, minVel, maxVel);
            } else {
                float absVelocityFactor = -velocityFactor;
                return -clamp(absVelocityFactor * acceleration, minVel, maxVel);
            }
        }
    }

    /**
     * The second parameter is the zone size in pixels. A negative distance means the touch is
     * outside the view; for type 1 it counts as fully at the edge only while a run is active.
     */
    public final float computeEdgeValue(float distance, float edgeRatio) {
        if (edgeRatio == 0.0F) {
            return 0.0F;
        } else {
            int edgeType = this.edgeType;
            if (edgeType != 0 && edgeType != 1) {
                return edgeType == 2 && distance < 0.0F ? distance / -edgeRatio : 0.0F;
            } else if (distance < edgeRatio) {
                if (distance >= 0.0F) {
                    return 1.0F - distance / edgeRatio;
                } else {
                    return this.animating && edgeType == 1 ? 1.0F : 0.0F;
                }
            } else {
                return 0.0F;
            }
        }
    }

    /**
     * Begins the ramp-down. If the runnable has not taken its first step yet, this only clears
     * animating. Otherwise it caps the running time to [0, maxDuration] as the decay length and
     * stores the current ramp value as amplitude. Because 4v - 4v² is the same for v and 1 - v,
     * the scroll speed carries over without a jump.
     */
    public final void updateAnimation() {
        if (this.justStarted) {
            this.animating = false;
        } else {
            ScrollState state = this.scrollState;

            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            int elapsedTime = (int) (currentTime - state.startTime);
            int clampedTime;
            if (elapsedTime > state.maxDuration) {
                clampedTime = state.maxDuration;
            } else {
                clampedTime = elapsedTime >= 0 ? elapsedTime : 0;
            }
            state.rampDownDuration = clampedTime;
            state.amplitude = state.computeValue(currentTime);
            state.stopTime = currentTime;
        }
    }

    /**
     * Always returns false, so the view still receives and handles every event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.enabled) {
            return false;
        } else {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    this.needsCancel = true;
                    this.hasScheduled = false;
                    // fall through

                case MotionEvent.ACTION_MOVE:
                    float targetVelocityX = this.computeTargetVelocity(0, event.getX(), v.getWidth(), this.target.getWidth());
                    float targetVelocityY = this.computeTargetVelocity(1, event.getY(), v.getHeight(), this.target.getHeight());
                    ScrollState state = this.scrollState;
                    state.velocityX = targetVelocityX;
                    state.velocityY = targetVelocityY;

                    // During a run, moves only update the velocities that the runnable reads on
                    // its next step.
                    if (!this.animating && this.canScrollFurther()) {
                        if (this.scrollRunnable == null) {
                            this.scrollRunnable = new ScrollRunnable();
                        }

                        this.animating = true;
                        this.justStarted = true;
                        // The first start of a gesture waits delayTime; a restart in the same
                        // gesture, after a run has ended, takes its first step at once.
                        if (!this.hasScheduled && this.delayTime > 0) {
                            ViewCompat.postOnAnimationDelayed(this.target, this.scrollRunnable, (long)this.delayTime);
                        } else {
                            this.scrollRunnable.run();
                        }

                        this.hasScheduled = true;
                    }
                    break;
                // Lifting or cancelling starts the ramp-down instead of stopping the scroll at
                // once.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.updateAnimation();
                    break;
                }

            return false;
        }
    }

    /**
     * One animation-frame step. It reposts itself until the ramp-down has run its full length or
     * the list can move no further, then clears animating.
     */
    public class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (!AutoScroller.this.animating) {
                return;
            }
            // The first step after a start begins the ramp at value 0 from now.
            if (AutoScroller.this.justStarted) {
                AutoScroller.this.justStarted = false;
                ScrollState state = AutoScroller.this.scrollState;
                long currentTime = AnimationUtils.currentAnimationTimeMillis();
                state.startTime = currentTime;
                state.stopTime = -1L;
                state.lastTime = currentTime;
                state.amplitude = 0.5F;
                state.deltaX = 0;
                state.deltaY = 0;
            }
            ScrollState state = AutoScroller.this.scrollState;
            boolean finished = false;
            // Only updateAnimation sets a positive stopTime; the run ends rampDownDuration ms
            // later, when the ramp reaches 1 and the scroll factor is 0.
            if (state.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.stopTime + state.rampDownDuration) {
                finished = true;
            }
            if (!finished && AutoScroller.this.canScrollFurther()) {
                // Cancels the target's own handling of the current touch once per gesture, before
                // the first scroll step.
                if (AutoScroller.this.needsCancel) {
                    AutoScroller.this.needsCancel = false;
                    long now = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                    AutoScroller.this.target.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                long lastTime = state.lastTime;
                if (lastTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long currentTime = AnimationUtils.currentAnimationTimeMillis();
                float value = state.computeValue(currentTime);
                // 4v - 4v² rises from 0 to a peak of 1 at v = 0.5 and falls back to 0 at v = 1.
                // Example: v = 0.25 gives 0.75; with 16 ms elapsed and velocityY 0.63, deltaY is
                // (int)(0.63 * 12) = 7 pixels.
                float scroll = 4.0F * value + -4.0F * value * value;
                long elapsedTime = currentTime - lastTime;
                state.lastTime = currentTime;
                float delta = (float)elapsedTime * scroll;
                // The int cast truncates toward zero, so a very slow step can scroll 0 pixels.
                state.deltaX = (int)(state.velocityX * delta);
                state.deltaY = (int)(state.velocityY * delta);
                ((ListViewAutoScroller)AutoScroller.this).listView.scrollListBy(AutoScroller.this.scrollState.deltaY);
                // Schedules the next step for the next animation frame of the target view.
                ViewCompat.postOnAnimation(AutoScroller.this.target, this);
            } else {
                AutoScroller.this.animating = false;
            }
        }
    }
}
