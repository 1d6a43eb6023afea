// Stand-in for BGAQRCode's ZXingView: the scanner view of the layouts; h decodes with ZXing core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;
import cn.bingoogolapple.qrcode.a.h;

public class ZXingView extends h {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
