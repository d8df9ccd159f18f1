package ru.selbedex.app.core.design.icon

import com.composables.icons.lucide.R

/**
 * Единый реестр иконок приложения.
 */
object VeIcons {
    /**
     * Each value is a drawable resource id, not a painter; callers load it themselves. Most come
     * from the Lucide icon set, so swapping an icon means changing only this line.
     */
    val Home: Int = R.drawable.lucide_ic_house
    val Search: Int = R.drawable.lucide_ic_search
    val Inbox: Int = R.drawable.lucide_ic_inbox
    val Chat: Int = R.drawable.lucide_ic_message_circle
    val User: Int = R.drawable.lucide_ic_user
    val Avatar: Int = R.drawable.lucide_ic_circle_user
    val Menu: Int = R.drawable.lucide_ic_menu
    val CheckCircle: Int = R.drawable.lucide_ic_circle_check

    val Eye: Int = R.drawable.lucide_ic_eye
    val EyeOff: Int = R.drawable.lucide_ic_eye_off
    val Settings: Int = R.drawable.lucide_ic_settings
    val Lock: Int = R.drawable.lucide_ic_lock
    val Logout: Int = R.drawable.lucide_ic_log_out
    val Palette: Int = R.drawable.lucide_ic_palette

    val Briefcase: Int = R.drawable.lucide_ic_briefcase
    val Wallet: Int = R.drawable.lucide_ic_wallet_cards
    val Assignment: Int = R.drawable.lucide_ic_clipboard_list
    val Calendar: Int = R.drawable.lucide_ic_calendar_days
    val Document: Int = R.drawable.lucide_ic_file_text
    val Info: Int = R.drawable.lucide_ic_info
    val ChevronDown: Int = R.drawable.lucide_ic_chevron_down
    val ChevronRight: Int = R.drawable.lucide_ic_chevron_right
    val Add: Int = R.drawable.lucide_ic_plus
    val Send: Int = R.drawable.lucide_ic_send
    val More: Int = R.drawable.lucide_ic_ellipsis
    val Bell: Int = R.drawable.lucide_ic_bell
    val Location: Int = R.drawable.lucide_ic_map_pin
    val Wrench: Int = R.drawable.lucide_ic_wrench
    val Building: Int = R.drawable.lucide_ic_building_2
    val Heart: Int = R.drawable.lucide_ic_heart
    val ArrowBack: Int = R.drawable.lucide_ic_arrow_left
    val Mail: Int = R.drawable.lucide_ic_mail
    val Phone: Int = R.drawable.lucide_ic_phone
    val Checklist: Int = R.drawable.lucide_ic_list_checks
    val Sliders: Int = R.drawable.lucide_ic_sliders_horizontal
    val Star: Int = R.drawable.lucide_ic_star
    /**
     * The Lucide set used here has no filled star, so this one comes from the app's own resources;
     * keep it paired with Star for rating toggles.
     */
    val StarFilled: Int = ru.selbedex.app.R.drawable.ic_star_filled

    val ChevronLeft: Int = R.drawable.lucide_ic_chevron_left
    val Edit: Int = R.drawable.lucide_ic_pencil

    /*
     * Lower-case names: most screens read the registry in this form. They point at the same
     * drawables as the capitalised names above, so both spellings always show the same icon. They
     * are fields, because a getter named like the capitalised one's (getHome) clashes on the JVM.
     */
    @JvmField val home: Int = Home
    @JvmField val search: Int = Search
    @JvmField val chat: Int = Chat
    @JvmField val user: Int = User
    @JvmField val avatar: Int = Avatar
    @JvmField val checkCircle: Int = CheckCircle
    @JvmField val eye: Int = Eye
    @JvmField val eyeOff: Int = EyeOff
    @JvmField val settings: Int = Settings
    @JvmField val lock: Int = Lock
    @JvmField val logout: Int = Logout
    @JvmField val palette: Int = Palette
    @JvmField val briefcase: Int = Briefcase
    @JvmField val wallet: Int = Wallet
    @JvmField val assignment: Int = Assignment
    @JvmField val document: Int = Document
    @JvmField val info: Int = Info
    @JvmField val chevronDown: Int = ChevronDown
    @JvmField val chevronRight: Int = ChevronRight
    @JvmField val add: Int = Add
    @JvmField val send: Int = Send
    @JvmField val bell: Int = Bell
    @JvmField val location: Int = Location
    @JvmField val building: Int = Building
    @JvmField val heart: Int = Heart
    @JvmField val arrowBack: Int = ArrowBack
    @JvmField val mail: Int = Mail
    @JvmField val phone: Int = Phone
    @JvmField val checklist: Int = Checklist
    @JvmField val star: Int = Star

    /** Money movement that is not a wallet itself (e.g. the platform hold account). */
    @JvmField val payments: Int = R.drawable.lucide_ic_banknote

    /** Same bell as [bell]; the settings list names it after the notifications entry. */
    @JvmField val notificationsNone: Int = Bell

    /** The theme setting uses the palette, as the settings list's other rendering does. */
    @JvmField val theme: Int = Palette
}
