// Stand-in for AppLovin MAX (com.applovin.mediation), an ad host that can't be reached here: an ad error.
package com.applovin.mediation;

public interface MaxError {

    int getCode();

    String getMessage();
}
