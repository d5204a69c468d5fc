/*
 * Pairs each page address with a second form that ends in an extra query parameter left empty, so
 * a caller can append a value right after the trailing equals sign.
 */
package jp.co.valvilio.carlifeapp.common

/**
 * urlWithLocation equals url plus that empty parameter, so text appended to it becomes the
 * parameter's value.
 */
enum class NewCarPageType(val url: String, val urlWithLocation: String) {
    MAP_MENU("https://car.portal.example/newcar/map/?scid=wi_car_app_menu_newcar", "https://car.portal.example/newcar/map/?scid=wi_car_app_menu_newcar&current="),
    MAP_SERVICE_LIST("https://car.portal.example/newcar/map/?scid=wi_car_app_home_newcar", "https://car.portal.example/newcar/map/?scid=wi_car_app_home_newcar&current="),
    MAP_BOTTOM("https://car.portal.example/newcar/map/?scid=wi_car_app_bottom_newcar", "https://car.portal.example/newcar/map/?scid=wi_car_app_bottom_newcar&current=");
}
