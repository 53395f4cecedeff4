package com.dalreno.tule.ui.img.editimage.fragment;

/**
 * The same base as com.dalreno.tule.ui.img.BaseImgFragment under the name StickerFragment and
 * MineStickerFragment resolve in their own package.
 */
public abstract class BaseImgFragment extends com.dalreno.tule.ui.img.BaseImgFragment {
}
