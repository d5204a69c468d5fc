package jp.co.valvilio.carlifeapp.galdera

/**
 * Base of the screens with the side menu (SideMenuActivity); its members are injected through
 * Hilt_GaldeRaActivity.
 */
abstract class GaldeRaActivity : Hilt_GaldeRaActivity()
