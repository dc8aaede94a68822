// Stand-in for the TopOn ad SDK (not served by any registry): the content of a self-rendered native ad.
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface ATNativeMaterial {

    String getTitle();

    String getDescriptionText();

    View getAdIconView();

    String getIconImageUrl();

    String getCallToActionText();

    View getAdMediaView(ViewGroup parent);

    List<String> getImageUrlList();

    int getMainImageWidth();

    int getMainImageHeight();

    String getMainImageUrl();

    View getAdLogoView();

    String getAdChoiceIconUrl();

    Bitmap getAdLogo();

    String getAdFrom();

    String getDomain();

    String getWarning();
}
