/*
 * Wraps a DatabaseHelper and builds one InvalidActionHelper from it on the first getMissionDao
 * call, then returns that same instance.
 */
package com.valvilio.gap.ads.mission_core.di.provider

import com.valvilio.gap.ads.mission_core.database.helpers.DatabaseHelper
import com.valvilio.gap.ads.mission_core.database.helpers.InvalidActionHelper

internal class DatabaseHelperProvider(
    private val databaseHelper: DatabaseHelper
) : ModuleProvider {
    private val dao: InvalidActionHelper by lazy {
        InvalidActionHelper(databaseHelper)
    }

    fun getMissionDao() = dao
}
