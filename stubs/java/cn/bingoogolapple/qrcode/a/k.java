// Stand-in for BGAQRCode's QRCodeView.Delegate (obfuscated k): hears the scanner's outcome.
package cn.bingoogolapple.qrcode.a;

public interface k {
    /** A QR code was decoded. */
    void a(String result);

    /** The camera could not be opened. */
    void f_();
}
