// Replacement for the user bundle's analytics events (outside code).
package com.cytavel.userbundle.ubt;

import com.cytavel.bundlelibrary.ubt.ClickBtnLogEvent;

public final class UserClickBtnUbtLogValues {
    public static final ClickBtnLogEvent RIDE_OVER_HELLO_LIFE_HOUSE = new ClickBtnLogEvent("APP_life_house", "APP_bike_ride_over");
    public static final ClickBtnLogEvent RIDE_OVER_HELLO_LIFE_HOUSE_HAS_CONSUME = new ClickBtnLogEvent("APP_life_house_with_points", "APP_bike_ride_over");
    public static final ClickBtnLogEvent EV_RIDE_OVER_HELLO_LIFE_HOUSE = new ClickBtnLogEvent("APP_life_house", "APP_ebike_ride_over");
    public static final ClickBtnLogEvent EV_RIDE_OVER_HELLO_LIFE_HOUSE_HAS_CONSUME = new ClickBtnLogEvent("APP_life_house_with_points", "APP_ebike_ride_over");

    private UserClickBtnUbtLogValues() {
    }
}
