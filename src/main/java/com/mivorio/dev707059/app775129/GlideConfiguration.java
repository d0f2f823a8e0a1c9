package com.mivorio.dev707059.app775129;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder builder) {
        // Glide is asked to prefer ARGB_8888, full 8-bit channels with alpha.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
