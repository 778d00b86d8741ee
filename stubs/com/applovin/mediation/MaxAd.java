// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): an ad that was loaded. The
// code reads none of its members.
package com.applovin.mediation;

public class MaxAd {
}
