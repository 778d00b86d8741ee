// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): the reward of a rewarded ad.
// The code reads none of its members.
package com.applovin.mediation;

public class MaxReward {
}
