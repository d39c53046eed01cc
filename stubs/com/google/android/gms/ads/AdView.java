package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.k2;
import unnamed.ue0;

/** Stand-in for the ads service's banner (not rebuilt): a plain bar. b loads, a destroys, c pauses, d resumes. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private k2 listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFE082);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(k2 listener) {
        this.listener = listener;
    }

    public void b(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
                listener.e(new ue0(adSize == null ? "No ad size" : "No ad unit id"));
            } else {
                listener.g();
            }
        });
    }

    public void a() {
        listener = null;
    }

    public void c() {
    }

    public void d() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = adSize == null ? 0 : (int) (adSize.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
