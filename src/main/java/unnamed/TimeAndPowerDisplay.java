package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The player top bar's clock and battery level. While started, the clock is refreshed every
 * minute and the battery level (the first TextView in the power box) follows the system's
 * battery broadcasts.
 */
public final class TimeAndPowerDisplay {
    private final TextView clockText;
    private final RelativeLayout powerInfo;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started = false;

    private final Runnable clockTick = new Runnable() {
        @Override
        public void run() {
            clockText.setText(new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));
            handler.postDelayed(this, 60 * 1000L);
        }
    };

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            View text = powerInfo.getChildCount() > 0 ? powerInfo.getChildAt(0) : null;
            if (level >= 0 && scale > 0 && text instanceof TextView) {
                ((TextView) text).setText(level * 100 / scale + "%");
            }
        }
    };

    public TimeAndPowerDisplay(TextView clockText, RelativeLayout powerInfo, Context context) {
        this.clockText = clockText;
        this.powerInfo = powerInfo;
        this.context = context;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        clockTick.run();
        context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        handler.removeCallbacks(clockTick);
        context.unregisterReceiver(batteryReceiver);
    }
}
