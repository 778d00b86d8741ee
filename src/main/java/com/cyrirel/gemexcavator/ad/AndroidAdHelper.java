package com.cyrirel.gemexcavator.ad;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Tells the game's JavaScript how an ad ended, by calling the method of the same name on its
 * AndroidAdHelper. The ad classes call it on the Cocos GL thread.
 */
public class AndroidAdHelper {

    private static AndroidAdHelper sharedSingleton;

    public static AndroidAdHelper getInstance() {
        /**  Get the Singleton   */
        if (sharedSingleton==null){
            sharedSingleton = new AndroidAdHelper();
        }
        return sharedSingleton;
    }

    public void AdInterstitialSuccess()
    {
        Cocos2dxJavascriptJavaBridge.evalString("AndroidAdHelper.AdInterstitialSuccess()");
    }

    public void AdInterstitialFailure()
    {
        Cocos2dxJavascriptJavaBridge.evalString("AndroidAdHelper.AdInterstitialFailure()");
    }

    public void AdRewardedSuccess()
    {
        Cocos2dxJavascriptJavaBridge.evalString("AndroidAdHelper.AdRewardedSuccess()");
    }

    public void AdRewardedFailure()
    {
        Cocos2dxJavascriptJavaBridge.evalString("AndroidAdHelper.AdRewardedFailure()");
    }
}
