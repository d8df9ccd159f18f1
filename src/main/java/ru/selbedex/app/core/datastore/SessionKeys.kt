/*
 * Names the DataStore preferences keys for the stored session, device and city data; each key's
 * type fixes the value type written and read under it.
 */
package ru.selbedex.app.core.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

internal object SessionKeys {
    /**
     * Key names are the stored identifiers, so renaming one leaves values saved under the old name
     * unreadable through the new key.
     */
    val ACCESS_TOKEN = stringPreferencesKey("access_token")
    val REFRESH_TOKEN = stringPreferencesKey("refresh_token")
    val USER_ID = longPreferencesKey("user_id")
    val NAME = stringPreferencesKey("name")
    val EMAIL = stringPreferencesKey("email")
    val EMAIL_VERIFIED = booleanPreferencesKey("email_verified")
    val PENDING_VERIFICATION_EMAIL = stringPreferencesKey("pending_verification_email")
    /**
     * A string set holds no duplicates and keeps no order.
     */
    val AVAILABLE_ROLES = stringSetPreferencesKey("available_roles")
    val ACTIVE_ROLE = stringPreferencesKey("active_role")
    val AVATAR = stringPreferencesKey("avatar")
    val FCM_TOKEN = stringPreferencesKey("fcm_token")
    val DEVICE_ID = longPreferencesKey("device_id")
    val CITY_ID = longPreferencesKey("city_id")
    val CITY_NAME = stringPreferencesKey("city_name")
    /** Id заказов, на которые пользователь уже отправил заявку. */
    val SENT_OFFER_ORDER_IDS = stringSetPreferencesKey("sent_offer_order_ids")
}
