// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): the error of a failed load
// or display. The code reads none of its members.
package com.applovin.mediation;

public class MaxError {
}
