/*
 * Animates a weather scene drawn over a background drawable. setWeather maps a weather code and
 * the hour at a given UTC offset to a numeric mode, sets the matching background, loads sprite
 * bitmaps scaled to fixed dp heights and seeds positions, speeds, alpha and particle arrays.
 * onDraw switches on that mode and draws the sprites from these shared fields. In most modes it
 * then posts a delayed runnable that advances the same fields and invalidates the view, so each
 * draw schedules the next tick and the chain keeps itself going. Mode 3 instead invalidates
 * directly from onDraw, and the postDelayed override keeps at most one tick pending, while stop
 * and start decide whether a tick may trigger another draw.
 */
package com.alnenor.view;

import app.util.BitmapUtils;
import app.util.DimensionUtils;
import app.util.WindowUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alnenor.activity.R;

import java.util.Calendar;
import java.util.TimeZone;

public class WeatherBackground extends View {
    /**
     * The four sprite slots change meaning from mode to mode (clouds, stars, birds, grass, a
     * walker's two poses). A mode that needs fewer sprites nulls the unused slots, except the
     * sunshine fallback for unknown codes, which leaves them untouched.
     */
    private Bitmap mainBitmap;
    private Bitmap secondBitmap;
    private Bitmap thirdBitmap;
    private Bitmap fourthBitmap;

    /**
     * Each x/y pair is a sprite position in pixels, but several fields are reused: mainX is the
     * pan offset of the big cloud in modes 6, 7 and 9 and the flake spawn offset in mode 8, and
     * secondX is the drop spawn offset in rain and the car's scale factor in haze.
     */
    private float mainX;
    private float mainY;
    private float secondX;
    private float secondY;
    private float thirdX;
    private float fourthX;
    private float thirdY;
    private float fourthY;

    /**
     * Only its alpha changes after setup. Sprites drawn with a null paint (both clouds in mode 3,
     * every sprite in mode 5, the cloud in modes 6, 7 and 9) ignore alpha and are drawn fully
     * opaque.
     */
    private Paint paint;
    /**
     * Value passed to Paint.setAlpha, so 0 to 255. It fades the clouds in modes 1 and 2, the birds
     * in mode 3, the car in mode 4 and the light in mode 7.
     */
    private int alpha;
    /**
     * Reused for every particle. setScale replaces the whole matrix before postTranslate, so one
     * particle's transform never carries over into the next.
     */
    private Matrix transformMatrix;
    private Matrix secondMatrix;
    private Matrix thirdMatrix;
    private Matrix fourthMatrix;
    /**
     * Pixels moved per tick in most modes. In mode 5 it instead holds the round sprite's rotation
     * angle in degrees, stepping from 0 to 341 and back to 0.
     */
    private float scrollSpeed;
    /**
     * 0 draws nothing, 1 clear day, 2 clear night, 3 partly cloudy (day or night), 4
     * fog/haze/sand/dust, 5 wind, 6 cloudy day, 7 cloudy night, 8 snow, 9 rain.
     */
    private int mode;
    /**
     * Scene height in pixels, read from a dimension resource on the first setWeather call. Most
     * vertical positions are fractions of it over 499.
     */
    private float height;
    /**
     * Vertical step per frame for rain and snow particles. In modes 5 and 6 it is the sway angle,
     * in degrees, of the grass or the light beam.
     */
    private float drift;
    private boolean isNight;
    /**
     * Taken from the screen width at construction and never updated, so every horizontal position
     * assumes the view spans the screen.
     */
    private int viewWidth;
    /**
     * Counts rain ticks so the walker acts only on multiples of 7. It resets to 0 when the walker
     * wraps around.
     */
    private int frameCounter;
    private float[][] particles;
    /**
     * Shared flag with a different job in each mode: it arms the bird reset in mode 3, holds the
     * sway direction in mode 6, the fade direction in mode 7 and the walker's pose in mode 9.
     */
    private boolean toggle;
    /**
     * Ping-pong direction for the cloud pan in modes 6, 7 and 9 and for the grass sway in mode 5.
     * In mode 3 it marks the birds' fade-out phase.
     */
    private boolean reverse;
    /**
     * Together with isNight, this is the key setWeather compares to skip rebuilding an unchanged
     * scene.
     */
    private String weatherCode;
    private boolean running = true;
    /** The chain's one pending callback; a newer one replaces it, so a redraw starts no second chain. */
    private Runnable pendingTick;

    public WeatherBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewWidth = WindowUtils.getScreenWidth(getContext());
    }

    /**
     * Each tick ends here. After stop, the pending tick still applies its state change, but no
     * onDraw follows, so no further tick is posted and the chain ends.
     */
    private void redrawIfRunning() {
        if (running) {
            invalidate();
        }
    }

    /**
     * The override applies to every postDelayed call on this view, not only the ticks. onDraw can
     * also run for a layout pass or a setWeather invalidate, so each draw replaces the pending
     * tick instead of adding a second chain.
     */
    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        removeCallbacks(pendingTick);
        pendingTick = action;
        return super.postDelayed(action, delayMillis);
    }

    public void setWeather(String weatherCode, long offset) {
        // The offset is added in seconds to the current UTC time, so HOUR_OF_DAY reads the hour at
        // that offset. With offset 28800 and 12:00 UTC the hour is 20.
        Calendar bjCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        bjCal.setTimeInMillis(System.currentTimeMillis() + offset * 1000);

        // Only hours 19 through 23 count as night; hours 0 through 18 count as day.
        boolean isNight = bjCal.get(Calendar.HOUR_OF_DAY) > 18;

        // This sets mode 0 without returning. On the first call the stored code is null and
        // isNight is false, so a null code in daytime matches the stored key and returns with mode
        // 0. Otherwise the final else branch turns an empty code into mode 1.
        if (TextUtils.isEmpty(weatherCode)) {
            this.setBackgroundResource(R.drawable.weatherbg_sunshine_new);
            mode = 0;
        }

        // The early return also skips the removeCallbacks and invalidate at the end, so the
        // current animation keeps running untouched.
        if (isNight == this.isNight && TextUtils.equals(this.weatherCode, weatherCode)) {
            return;
        }

        this.isNight = isNight;
        this.weatherCode = weatherCode;

        // Loaded only once; later calls reuse the stored value.
        if (height <= 0) {
            height = getResources().getDimension(R.dimen.main_weather_bg_height);
        }

        // Tests run in order: CLEAR_NIGHT, RAIN, CLOUDY, PARTLY_CLOUDY_DAY, PARTLY_CLOUDY_NIGHT,
        // SNOW, WIND, then fog-like codes. RAIN, SNOW and HAZE use case-sensitive contains, so a
        // code containing both RAIN and SNOW takes the rain branch. SAND and DUST must match
        // exactly.
        if (!TextUtils.isEmpty(this.weatherCode) && !this.weatherCode.equalsIgnoreCase("CLEAR_DAY")) {
            if (this.weatherCode.equalsIgnoreCase("CLEAR_NIGHT")) {
                mode = 2;
                this.setBackgroundResource(R.drawable.weatherbg_sunshine_night_new);
                // Example: with height 1497 px, mainY = 300 * 1497 / 499 = 900 and secondY = 338 *
                // 3 = 1014.
                mainY = 300f * height / 499f;
                secondY = 338f * height / 499f;
                mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_sunshine_cloud1), (int) DimensionUtils.dpToPx(getContext(), (float) 137.66));
                secondBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_sunshine_cloud2), (int) DimensionUtils.dpToPx(getContext(), (float) 107.66));
                thirdBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_star), (int) DimensionUtils.dpToPx(getContext(), 16));
                fourthBitmap = null;
                // The first cloud starts 2 dp inside the right edge. secondX equal to viewWidth is
                // the marker onDraw reads as the second cloud being hidden.
                mainX = viewWidth - DimensionUtils.dpToPx(getContext(), 2);
                secondX = viewWidth;
                scrollSpeed = DimensionUtils.dpToPx(getContext(), (float) 0.6);
                // Here thirdX is not an x position. It is the 320 dp limit on the stars' random y,
                // which keeps the stars in the upper part of the scene.
                thirdX = DimensionUtils.dpToPx(getContext(), 320);
                paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                alpha = 10;
                transformMatrix = new Matrix();
                particles = new float[20][5];
                // each star: x, y, alpha, fade direction (0 = brighten, 1 = dim), scale
                for (int i = 0; i < 20; i++) {
                    // x lies in [0, viewWidth), y in [0, 320 dp), starting alpha in [0, 255) and
                    // scale in [0, 1) applied to the 16 dp star bitmap.
                    float[] particle = {(float) (Math.random() * viewWidth), (float) (Math.random() * thirdX), (float) (Math.random() * 255), 0, (float) Math.random()};
                    particles[i] = particle;
                }
            } else if (this.weatherCode.contains("RAIN")) {
                mode = 9;
                if (isNight) {
                    this.setBackgroundResource(R.drawable.weatherbg_rain_night_new);
                    mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_rain_night_cloud), (int) DimensionUtils.dpToPx(getContext(), 160));
                    thirdBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_rain_night_man1), (int) DimensionUtils.dpToPx(getContext(), 45));
                    fourthBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_rain_night_man2), (int) DimensionUtils.dpToPx(getContext(), 45));
                } else {
                    this.setBackgroundResource(R.drawable.weatherbg_rain_new);
                    mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_rain_cloud), (int) DimensionUtils.dpToPx(getContext(), 160));
                    thirdBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_rain_man1), (int) DimensionUtils.dpToPx(getContext(), 45));
                    fourthBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_rain_man2), (int) DimensionUtils.dpToPx(getContext(), 45));
                }
                secondBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_rain_rain), (int) DimensionUtils.dpToPx(getContext(), 20));
                scrollSpeed = DimensionUtils.dpToPx(getContext(), (float) 0.2);
                drift = DimensionUtils.dpToPx(getContext(), (float) 0.05);
                // viewWidth * 2 / 3 uses integer arithmetic, so 1080 gives 720. The walker starts
                // two thirds across at five sixths of the height.
                thirdX = viewWidth * 2 / 3;
                thirdY = height * 5 / 6;
                // Here secondX is the drops' spawn offset, so new drops get x in [30 dp, viewWidth
                // + 30 dp). Some start past the right edge and drift in.
                secondX = DimensionUtils.dpToPx(getContext(), 30);
                mainX = 0;
                particles = new float[30][4];
                // each drop: x, y, scale, alpha
                for (int i = 0; i < 30; i++) {
                    float[] particle = new float[4];
                    particle[0] = (float) (Math.random() * viewWidth) + secondX;
                    particle[1] = (float) (Math.random() * height);
                    // Folding the lower half up keeps every scale in [0.5, 1): 0.3 becomes 0.8,
                    // while 0.7 stays 0.7.
                    double rand = Math.random();
                    if (rand < 0.5) {
                        rand += 0.5;
                    }
                    particle[2] = (float) rand;
                    // Alpha lands in [100, 255). A draw of 40 becomes 140, and 200 stays 200.
                    particle[3] = (float) Math.random() * 255;
                    if (particle[3] < 150) {
                        particle[3] += 100;
                    }
                    particles[i] = particle;
                }
                transformMatrix = new Matrix();
                paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
            } else if (this.weatherCode.equalsIgnoreCase("CLOUDY")) {
                if (isNight) {
                    mode = 7;
                    this.setBackgroundResource(R.drawable.weatherbg_cloud_night_new);
                    mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_cloud_night_cloud), (int) DimensionUtils.dpToPx(getContext(), 280));
                    secondBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_cloud_light), (int) DimensionUtils.dpToPx(getContext(), 48));
                    // The light sits at 348/499 of the height, centred at 7/12.2 of the width. On
                    // a 1080 px screen that centre is about 619.7 px.
                    secondY = 348f * height / 499f;
                    secondX = viewWidth * 7 / 12.2f - secondBitmap.getWidth() / 2f;
                    alpha = 200;
                    paint = new Paint();
                    paint.setStyle(Paint.Style.STROKE);
                } else {
                    mode = 6;
                    this.setBackgroundResource(R.drawable.weatherbg_cloud_new);
                    mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_cloud_cloud), (int) DimensionUtils.dpToPx(getContext(), 280));
                    secondBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_cloud_long_light), (int) DimensionUtils.dpToPx(getContext(), 50));
                    // The light is placed 348 dp down on KitKat and later and 335 dp down on
                    // earlier versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        secondY = (int) DimensionUtils.dpToPx(getContext(), 348);
                    } else {
                        secondY = (int) DimensionUtils.dpToPx(getContext(), 335);
                    }
                    // Here thirdX is the light's rotation pivot x, 1.5 dp in from its left edge,
                    // not a sprite position.
                    thirdX = DimensionUtils.dpToPx(getContext(), (float) 1.5);
                    secondX = viewWidth * 7 / 12.6f - thirdX * 2;
                    // Starting sway angle in degrees. The tick swings it between about -10 and 20.
                    drift = -10;
                    secondMatrix = new Matrix();
                    // The matrix rotates about the pivot first and then moves the light into
                    // place. The tick rebuilds it the same way each time.
                    secondMatrix.setRotate(drift, thirdX, secondBitmap.getHeight() / 2f);
                    secondMatrix.postTranslate(secondX, secondY);
                }
                fourthBitmap = null;
                thirdBitmap = null;
                particles = null;
                // The large cloud is drawn at y 0 and pans from mainX 0 toward viewWidth minus its
                // width.
                mainX = 0;
                scrollSpeed = DimensionUtils.dpToPx(getContext(), (float) 0.2);
            } else if (this.weatherCode.equalsIgnoreCase("PARTLY_CLOUDY_DAY")) {
                // Day and night partly cloudy share mode 3 and differ only in the background and
                // the bird sprites.
                mode = 3;
                this.setBackgroundResource(R.drawable.weatherbg_pcloud_new);
                mainY = (int) DimensionUtils.dpToPx(getContext(), 100);
                secondY = (int) DimensionUtils.dpToPx(getContext(), 222);
                mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_pcloud_cloud1), (int) DimensionUtils.dpToPx(getContext(), 108));
                secondBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_pcloud_cloud2), (int) DimensionUtils.dpToPx(getContext(), 102));
                thirdBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_pcloud_bird), (int) DimensionUtils.dpToPx(getContext(), 8));
                fourthBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_pcloud_bird2), (int) DimensionUtils.dpToPx(getContext(), 8));
                mainX = viewWidth - DimensionUtils.dpToPx(getContext(), 2);
                secondX = viewWidth;
                scrollSpeed = DimensionUtils.dpToPx(getContext(), (float) 0.1);
                paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                particles = null;
                // Arms the bird reset so the first cycle launches the birds once the main cloud
                // nears the left edge.
                toggle = true;
            } else if (this.weatherCode.equalsIgnoreCase("PARTLY_CLOUDY_NIGHT")) {
                mode = 3;
                this.setBackgroundResource(R.drawable.weatherbg_pcloud_night_new);
                mainY = (int) DimensionUtils.dpToPx(getContext(), 100);
                secondY = (int) DimensionUtils.dpToPx(getContext(), 222);
                mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_pcloud_cloud1), (int) DimensionUtils.dpToPx(getContext(), 108));
                secondBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_pcloud_cloud2), (int) DimensionUtils.dpToPx(getContext(), 102));
                thirdBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_pcloud_night_bird), (int) DimensionUtils.dpToPx(getContext(), 8));
                fourthBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_pcloud_night_bird2), (int) DimensionUtils.dpToPx(getContext(), 8));
                mainX = viewWidth - DimensionUtils.dpToPx(getContext(), 2);
                secondX = viewWidth;
                scrollSpeed = DimensionUtils.dpToPx(getContext(), (float) 0.1);
                paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                particles = null;
                toggle = true;
            } else if (this.weatherCode.contains("SNOW")) {
                mode = 8;
                if (isNight) {
                    this.setBackgroundResource(R.drawable.weatherbg_snow_night_new);
                } else {
                    this.setBackgroundResource(R.drawable.weatherbg_snow_new);
                }
                mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_snow_snow), (int) DimensionUtils.dpToPx(getContext(), 8));
                fourthBitmap = null;
                thirdBitmap = null;
                secondBitmap = null;
                // Each flake moves left by scrollSpeed and down by drift on every draw, which
                // gives a diagonal fall.
                scrollSpeed = DimensionUtils.dpToPx(getContext(), (float) 0.15);
                drift = DimensionUtils.dpToPx(getContext(), (float) 0.4);
                // Here mainX is the 40 dp spawn offset, so flakes can appear up to 40 dp past the
                // right edge.
                mainX = DimensionUtils.dpToPx(getContext(), 40);
                particles = new float[30][4];
                // each flake: x, y, scale, alpha
                for (int i = 0; i < 30; i++) {
                    float[] particle = new float[4];
                    particle[0] = (float) (Math.random() * viewWidth) + mainX;
                    particle[1] = (float) (Math.random() * height);
                    double rand = Math.random();
                    if (rand < 0.5) {
                        rand += 0.5;
                    }
                    particle[2] = (float) rand;
                    particle[3] = (float) Math.random() * 255;
                    if (particle[3] < 150) {
                        particle[3] += 100;
                    }
                    particles[i] = particle;
                }
                transformMatrix = new Matrix();
                paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
            } else if (this.weatherCode.equalsIgnoreCase("WIND")) {
                mode = 5;
                if (isNight) {
                    this.setBackgroundResource(R.drawable.weatherbg_wind_night_new);
                    mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_wind_night_round), (int) DimensionUtils.dpToPx(getContext(), 60));
                    secondBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_wind_night_grass1), (int) DimensionUtils.dpToPx(getContext(), 40));
                    thirdBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_wind_night_grass2), (int) DimensionUtils.dpToPx(getContext(), 60));
                    fourthBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_wind_night_grass3), (int) DimensionUtils.dpToPx(getContext(), 30));
                } else {
                    this.setBackgroundResource(R.drawable.weatherbg_wind_new);
                    mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_wind_round), (int) DimensionUtils.dpToPx(getContext(), 60));
                    secondBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_wind_grass1), (int) DimensionUtils.dpToPx(getContext(), 40));
                    thirdBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_wind_grass2), (int) DimensionUtils.dpToPx(getContext(), 60));
                    fourthBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_wind_grass3), (int) DimensionUtils.dpToPx(getContext(), 30));
                }
                // The round sprite sits at 366/499 of the height and 2.18/3 of the width. On a
                // 1080 px screen that is about 784.8 px.
                mainY = 366f * height / 499f;
                mainX = 2.18f * viewWidth / 3;
                // Left x of the three grass clumps. Their y is set on each tick so they stand on
                // the scene's bottom edge.
                secondX = DimensionUtils.dpToPx(getContext(), 10);
                thirdX = DimensionUtils.dpToPx(getContext(), 60);
                fourthX = DimensionUtils.dpToPx(getContext(), 90);
                // These start as identity matrices. The first tick fills them with rotation and
                // position.
                transformMatrix = new Matrix();
                secondMatrix = new Matrix();
                thirdMatrix = new Matrix();
                fourthMatrix = new Matrix();
                particles = null;
            } else if (this.weatherCode.equalsIgnoreCase("FOG") || this.weatherCode.contains("HAZE") || TextUtils.equals(this.weatherCode, "SAND") || TextUtils.equals(this.weatherCode, "DUST")) {
                mode = 4;
                if (isNight) {
                    this.setBackgroundResource(R.drawable.weatherbg_haze_night_new);
                    mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_haze_night_car), (int) DimensionUtils.dpToPx(getContext(), 40));
                } else {
                    this.setBackgroundResource(R.drawable.weatherbg_haze_new);
                    mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_haze_car), (int) DimensionUtils.dpToPx(getContext(), 40));
                }
                // mainY keeps the car's starting y for the reset, while secondY is the y that
                // moves down each tick.
                mainY = secondY = 430f * height / 499f;
                mainX = viewWidth - DimensionUtils.dpToPx(getContext(), 2);
                // Here secondX is the car's scale factor, starting at 0.4 and growing each tick.
                secondX = (float) 0.4;
                scrollSpeed = DimensionUtils.dpToPx(getContext(), (float) 0.2);
                drift = (float) 0.005;
                alpha = 140;
                transformMatrix = new Matrix();
                // The scale applies around the origin before the translate, so the car's top-left
                // corner lands at the horizontal centre.
                transformMatrix.setScale(secondX, secondX);
                transformMatrix.postTranslate(viewWidth / 2f, secondY);
                paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                fourthBitmap = null;
                thirdBitmap = null;
                secondBitmap = null;
                particles = null;
            } else {
                // Unknown codes get mode 0, which onDraw neither draws nor follows with a tick.
                // The animation stops, and sprites and positions from the previous mode stay as
                // they were.
                this.setBackgroundResource(R.drawable.weatherbg_sunshine_new);
                mode = 0;
            }
        } else {
            // Clear day and an empty code run the two-cloud drift of mode 1 with no stars.
            mode = 1;
            this.setBackgroundResource(R.drawable.weatherbg_sunshine_new);
            mainY = 300f * height / 499f;
            secondY = 338f * height / 499f;
            mainBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_sunshine_cloud1), (int) DimensionUtils.dpToPx(getContext(), (float) 137.66));
            secondBitmap = BitmapUtils.scaleToHeight(BitmapFactory.decodeResource(getResources(), R.drawable.weatherbg_sunshine_cloud2), (int) DimensionUtils.dpToPx(getContext(), (float) 107.66));
            thirdBitmap = null;
            fourthBitmap = null;
            particles = null;
            mainX = viewWidth - DimensionUtils.dpToPx(getContext(), 2);
            secondX = viewWidth;
            scrollSpeed = DimensionUtils.dpToPx(getContext(), (float) 0.6);
            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            alpha = 15;
        }

        // The previous mode's pending callback would change this mode's fields.
        removeCallbacks(pendingTick);
        invalidate();
    }

    /**
     * Invalidating is what restarts the chain, because the next onDraw posts a fresh tick. If the
     * view is already running this does nothing.
     */
    public void start() {
        if (!running) {
            running = true;
            invalidate();
        }
    }

    /**
     * The pending tick is not removed. It runs once more, but skips its invalidate.
     */
    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background drawable is already painted before onDraw runs, so the sprites land on
        // top of it. Mode 0 has no case, so it adds nothing and posts no tick.
        switch (mode) {
            case 1:
                paint.setAlpha(alpha);
                canvas.drawBitmap(mainBitmap, mainX, mainY, paint);
                // The second cloud stays hidden while secondX still equals viewWidth, which is the
                // reset value.
                if (secondX != viewWidth) {
                    canvas.drawBitmap(secondBitmap, secondX, secondY, paint);
                }
                // Every 60 ms the first cloud moves left. While it is right of x 0, alpha rises by
                // 1 up to 254. After that the second cloud moves too and alpha drops by 1 per
                // tick. When alpha reaches 0, both clouds reset. With scrollSpeed 1.8 px and
                // viewWidth 1080, the first phase lasts about 597 ticks, roughly 36 s.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainX -= scrollSpeed;
                        if (mainX > 0) {
                            if (alpha < 254) {
                                ++alpha;
                            }
                        } else {
                            secondX -= scrollSpeed;
                            --alpha;
                            if (alpha == 0) {
                                secondX = viewWidth;
                                // The restart places the first cloud one step in from the right
                                // edge, and alpha restarts at 15.
                                mainX = viewWidth - scrollSpeed;
                                alpha = 15;
                            }
                        }
                        redrawIfRunning();
                    }
                }, 60);
                break;
            case 2:
                // Stars twinkle on every draw, not on every tick, so their speed follows the 60 ms
                // cloud tick.
                for (float[] particle : particles) {
                    paint.setAlpha((int) particle[2]);
                    transformMatrix.setScale(particle[4], particle[4]);
                    transformMatrix.postTranslate(particle[0], particle[1]);
                    canvas.drawBitmap(thirdBitmap, transformMatrix, paint);
                    // Alpha climbs by 15 while brightening, then clamps to 255 and turns to
                    // dimming. Example: 230, 245, 255 (flip), 240, and so on down to 30, then 15
                    // clamps to 20 and brightening starts again.
                    if (particle[3] == 0 && particle[2] < 240) {
                        particle[2] += 15;
                    } else if (particle[3] == 0 && particle[2] >= 240) {
                        particle[2] = 255;
                        particle[3] = 1;
                    } else if (particle[3] == 1 && particle[2] >= 20) {
                        particle[2] -= 15;
                    } else if (particle[3] == 1 && particle[2] < 20) {
                        particle[2] = 20;
                        particle[3] = 0;
                    }
                }
                paint.setAlpha(alpha);
                canvas.drawBitmap(mainBitmap, mainX, mainY, paint);
                if (secondX != viewWidth) {
                    canvas.drawBitmap(secondBitmap, secondX, secondY, paint);
                }

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainX -= scrollSpeed;
                        if (mainX > 0) {
                            if (alpha < 254) {
                                ++alpha;
                            }
                        } else {
                            secondX -= scrollSpeed;
                            --alpha;
                            if (alpha == 0) {
                                secondX = viewWidth;
                                mainX = viewWidth - scrollSpeed;
                                alpha = 15;
                            }
                        }
                        redrawIfRunning();
                    }
                }, 60);
                break;
            case 3:
                // Mode 3 posts no delayed tick. It advances its state inside onDraw and
                // invalidates at once, so it redraws as fast as frames are drawn.
                canvas.drawBitmap(mainBitmap, mainX, mainY, null);
                if (secondX != viewWidth) {
                    canvas.drawBitmap(secondBitmap, secondX, secondY, null);
                }
                // Birds are drawn only while alpha is above 0. They fly left by scrollSpeed and up
                // by half that per frame.
                if (alpha > 0) {
                    paint.setAlpha(alpha);
                    canvas.drawBitmap(thirdBitmap, thirdX, thirdY, paint);
                    canvas.drawBitmap(fourthBitmap, fourthX, fourthY, paint);
                    thirdX -= scrollSpeed;
                    fourthX -= scrollSpeed;
                    thirdY -= scrollSpeed / 2f;
                    fourthY -= scrollSpeed / 2f;
                }
                mainX -= scrollSpeed;
                // The second cloud starts moving only once the first cloud's x falls within its
                // own width of the left edge.
                if (mainX <= mainBitmap.getWidth()) {
                    secondX -= scrollSpeed;
                    // toggle makes the bird reset happen once per cloud cycle. It is cleared here
                    // and armed again when the clouds restart.
                    if (toggle && mainX <= mainBitmap.getWidth()) {
                        toggle = false;
                        reverse = false;
                        alpha = 10;
                        thirdX = viewWidth - DimensionUtils.dpToPx(getContext(), 30);
                        fourthX = DimensionUtils.dpToPx(getContext(), 100);
                        thirdY = (int) DimensionUtils.dpToPx(getContext(), 330);
                        fourthY = (int) DimensionUtils.dpToPx(getContext(), 300);
                    }
                    // A null second cloud returns before redrawIfRunning, which ends the redraw
                    // loop.
                    if (secondBitmap == null) {
                        return;
                    } else if (secondX <= -secondBitmap.getWidth() / 2) {
                        secondX = (float) viewWidth;
                        mainX = (float) viewWidth - scrollSpeed;
                        toggle = true;
                    }
                }
                // Alpha ramps up by 4, then down by 4, then holds at 0 until the next bird reset.
                // Example from 10: after 61 steps it reaches 254, turns to 250, steps down to 6
                // then 2, clamps to 0 and stays there.
                if (alpha > 251) {
                    alpha -= 4;
                    reverse = true;
                } else if (reverse && alpha > 4) {
                    alpha -= 4;
                } else if (alpha <= 4) {
                    alpha = 0;
                    reverse = false;
                } else if (alpha <= 251) {
                    alpha = alpha + 4;
                }
                redrawIfRunning();
                break;
            case 4:
                paint.setAlpha(alpha);
                canvas.drawBitmap(mainBitmap, transformMatrix, paint);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The car moves down and grows until its y passes the scene height plus
                        // the sprite's unscaled height. Then it jumps back to mainY at alpha 140
                        // and scale 0.3.
                        if (secondY <= height + mainBitmap.getHeight()) {
                            // Alpha rises by 4 while it is below 252. From 140 it stops exactly at
                            // 252 after 28 ticks.
                            if (alpha < 252) {
                                alpha += 4;
                            }
                            secondX += 0.005f;
                            secondY += scrollSpeed;
                        } else {
                            secondY = mainY;
                            alpha = 140;
                            secondX = (float) 0.3;
                        }
                        // The matrix is rebuilt from the updated scale and y every 30 ms, again
                        // with the top-left corner on the horizontal centre.
                        transformMatrix.setScale(secondX, secondX);
                        transformMatrix.postTranslate(viewWidth / 2f, secondY);
                        redrawIfRunning();

                    }
                }, 30);
                break;
            case 5:
                canvas.drawBitmap(mainBitmap, transformMatrix, null);
                canvas.drawBitmap(secondBitmap, secondMatrix, null);
                canvas.drawBitmap(thirdBitmap, thirdMatrix, null);
                canvas.drawBitmap(fourthBitmap, fourthMatrix, null);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // One degree per 50 ms tick: the angle climbs to 341 and then jumps to 0.
                        if (scrollSpeed <= 340) {
                            ++scrollSpeed;
                        } else {
                            scrollSpeed = 0;
                        }
                        // From 0, the sway angle rises 0.5 degrees per tick to 20, turns at
                        // exactly 20, then falls back to 0 and turns again.
                        if (!reverse && drift < 20) {
                            drift += 0.5f;
                        } else if (!reverse && drift == 20) {
                            reverse = true;
                        } else if (drift > 0) {
                            drift -= 0.5f;
                        } else if (drift <= 0) {
                            reverse = false;
                        }
                        // A null walker or grass bitmap returns before redrawIfRunning and ends
                        // the loop.
                        if (fourthBitmap == null || thirdBitmap == null) {
                            return;
                        } else {
                            // The round sprite spins about its own centre and is then moved to
                            // (mainX, mainY).
                            transformMatrix.setRotate(scrollSpeed, mainBitmap.getWidth() / 2f, mainBitmap.getHeight() / 2f);
                            transformMatrix.postTranslate(mainX, mainY);
                            if (fourthBitmap != null && thirdBitmap != null && secondBitmap != null) {
                                // Each clump rotates about its bottom centre, so it bends from the
                                // base. Its bottom edge is then placed on the scene height.
                                secondMatrix.setRotate(drift, secondBitmap.getWidth() / 2f, secondBitmap.getHeight());
                                secondMatrix.postTranslate(secondX, height - secondBitmap.getHeight());
                                thirdMatrix.setRotate(drift, thirdBitmap.getWidth() / 2f, thirdBitmap.getHeight());
                                thirdMatrix.postTranslate(thirdX, height - thirdBitmap.getHeight());
                                fourthMatrix.setRotate(drift, fourthBitmap.getWidth() / 2f, fourthBitmap.getHeight());
                                fourthMatrix.postTranslate(fourthX, height - fourthBitmap.getHeight());
                            }

                            redrawIfRunning();
                        }
                    }
                }, 50);
                break;
            case 6:
                // The cloud is drawn at its pan offset with y 0 and no paint.
                canvas.drawBitmap(mainBitmap, mainX, 0, null);
                canvas.drawBitmap(secondBitmap, secondMatrix, null);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (reverse) {
                            mainX += scrollSpeed;
                        } else {
                            mainX -= scrollSpeed;
                        }
                        // The cloud pans back and forth between x 0 and viewWidth minus its width.
                        // With viewWidth 1080 and a 1500 px cloud, mainX swings between -420 and
                        // 0.
                        if (mainX <= viewWidth - mainBitmap.getWidth()) {
                            reverse = true;
                        } else if (reverse && mainX >= 0) {
                            reverse = false;
                        }

                        // The light swings 0.22 degrees per 70 ms tick, turning below -10 and
                        // above 20 degrees.
                        if (toggle) {
                            drift -= 0.22f;
                            if (drift < -10) {
                                toggle = false;
                            }
                        } else {
                            drift += 0.22f;
                            if (drift > 20) {
                                toggle = true;
                            }
                        }
                        if (secondBitmap != null) {
                            // The light is rebuilt from the same pivot and position as in
                            // setWeather, so only the angle changes.
                            secondMatrix.setRotate(drift, thirdX, secondBitmap.getHeight() / 2);
                            secondMatrix.postTranslate(secondX, secondY);
                        }
                        redrawIfRunning();
                    }
                }, 70);
                break;
            case 7:
                canvas.drawBitmap(mainBitmap, mainX, 0, null);
                paint.setAlpha(alpha);
                canvas.drawBitmap(secondBitmap, secondX, secondY, paint);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (reverse) {
                            mainX += scrollSpeed;
                        } else {
                            mainX -= scrollSpeed;
                        }
                        if (mainX <= viewWidth - mainBitmap.getWidth()) {
                            reverse = true;
                        } else if (reverse && mainX >= 0) {
                            reverse = false;
                        }
                        // The light's alpha pulses by 3 per tick. From 200 with toggle set, it
                        // falls to 89, then rises to 254 before falling again.
                        if (toggle) {
                            alpha -= 3;
                            if (alpha < 90) {
                                toggle = false;
                            }
                        } else {
                            alpha += 3;
                            if (alpha >= 252) {
                                toggle = true;
                            }
                        }
                        redrawIfRunning();
                    }
                }, 70);
                break;
            case 8:
                // Flakes move on every draw, and the 40 ms tick below only schedules the next
                // draw.
                for (float[] particle : particles) {
                    transformMatrix.setScale(particle[2], particle[2]);
                    transformMatrix.postTranslate(particle[0], particle[1]);
                    paint.setAlpha((int) particle[3]);
                    canvas.drawBitmap(mainBitmap, transformMatrix, paint);
                    // A flake keeps falling while it is at or right of x 0 and not below the scene
                    // height.
                    if (particle[0] >= 0 && particle[1] <= height) {
                        particle[0] -= scrollSpeed;
                        particle[1] += drift;
                    } else {
                        // A respawned flake gets x in [40 dp, viewWidth + 40 dp). Past the right
                        // edge it enters at a random height; otherwise it starts at the top.
                        particle[0] = (float) (Math.random() * viewWidth + mainX);
                        if (particle[0] >= viewWidth) {
                            particle[1] = (float) (Math.random() * height);
                        } else {
                            particle[1] = 0;
                        }
                    }
                }
                // The runnable only requests the next draw, so the snow frame rate is one draw per
                // 40 ms while running.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redrawIfRunning();
                    }
                }, 40);
                break;
            case 9:
                canvas.drawBitmap(mainBitmap, mainX, 0, null);
                // toggle picks which of the two walker poses is drawn in this frame.
                if (toggle) {
                    canvas.drawBitmap(fourthBitmap, thirdX, thirdY, null);
                } else {
                    canvas.drawBitmap(thirdBitmap, thirdX, thirdY, null);
                }
                for (float[] particle : particles) {
                    transformMatrix.setScale(particle[2], particle[2]);
                    transformMatrix.postTranslate(particle[0], particle[1]);
                    paint.setAlpha((int) particle[3]);
                    canvas.drawBitmap(secondBitmap, transformMatrix, paint);
                    // Each drop loses 10 alpha per draw and respawns when it leaves the left edge
                    // or the bottom, or when alpha is no longer above 20. A drop starting at 180
                    // is drawn 17 times, about 0.85 s at the 50 ms tick.
                    if (particle[0] >= 0 && particle[1] <= height && particle[3] > 20) {
                        particle[0] -= scrollSpeed;
                        particle[1] += drift;
                        particle[3] -= 10;
                    } else {
                        particle[0] = (float) (Math.random() * viewWidth) + secondX;
                        particle[1] = (float) (Math.random() * height);
                        double rand = Math.random();
                        if (rand < 0.5) {
                            rand += 0.5;
                        }
                        particle[2] = (float) rand;
                        // Respawned drops get alpha in [100, 220), a lower ceiling than the
                        // initial [100, 255).
                        particle[3] = (float) Math.random() * 220;
                        if (particle[3] < 100) {
                            particle[3] += 100;
                        }
                    }
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (reverse) {
                            mainX += scrollSpeed;
                        } else {
                            mainX -= scrollSpeed;
                        }
                        // The rain cloud uses the same back-and-forth pan as the cloudy modes.
                        if (mainX <= viewWidth - mainBitmap.getWidth()) {
                            reverse = true;
                        } else if (reverse && mainX >= 0) {
                            reverse = false;
                        }
                        frameCounter += 1;

                        // every 7th frame swap the walker's pose and step it left
                        if (frameCounter % 7 == 0) {
                            toggle = !toggle;
                            if (fourthBitmap == null || thirdBitmap == null) {
                                return;
                            }

                            // Once the walker is fully past the left edge, it reappears with half
                            // its width showing at the right edge, and the 7-tick count restarts.
                            if (thirdX < -fourthBitmap.getWidth()) {
                                thirdX = viewWidth - fourthBitmap.getWidth() / 2;
                                frameCounter = 0;
                            } else {
                                // The step is the sprite width over 15 in integer arithmetic: a 30
                                // px walker moves 2 px every 7 ticks, about every 350 ms.
                                thirdX -= thirdBitmap.getWidth() / 15;
                            }
                        }

                        redrawIfRunning();
                    }
                }, 50);
                break;
        }
    }
}
