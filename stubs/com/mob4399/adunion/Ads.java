/* Stand-in for the 4399 ad SDK: a plain replacement written for this module, no network. */
package com.mob4399.adunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

/** What the stand-in's ad classes share: answers on the main looper and plain ad views. */
final class Ads {
    private Ads() {
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** Answers later on the main looper: a failure when value is empty, else done. */
    static void request(String value, String what, Consumer<String> fail, Runnable done) {
        postDelayed(() -> {
            if (value == null || value.isEmpty()) {
                fail.accept(what + " is empty");
            } else {
                done.run();
            }
        }, 0);
    }

    /** A plain ad view naming its code; it reports its exposure when attached to a window. */
    static TextView view(Context context, String code, Runnable exposure, Runnable click) {
        TextView view = new TextView(context);
        view.setText("4399 ad " + code);
        view.setTextColor(0xff000000);
        view.setBackgroundColor(0xffffe082);
        view.setOnClickListener(v -> click.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                exposure.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
