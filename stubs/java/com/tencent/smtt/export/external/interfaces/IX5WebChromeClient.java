// Stand-in for X5's IX5WebChromeClient: only holds the file chooser's parameters type.
package com.tencent.smtt.export.external.interfaces;

import android.content.Intent;

public interface IX5WebChromeClient {
    interface FileChooserParams {
        Intent createIntent();
    }
}
