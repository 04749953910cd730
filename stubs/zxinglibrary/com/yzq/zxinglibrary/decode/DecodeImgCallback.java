// Stand-in for the zxinglibrary image decoding callback (com.yzq.zxinglibrary is not served).
package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {

    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
