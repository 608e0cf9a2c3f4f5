package com.telnodex.zylib;

/**
 * Told once the store page for rating the game was opened.
 */
public interface ZYIosRateCall {
    void rateGameCallBack();
}
