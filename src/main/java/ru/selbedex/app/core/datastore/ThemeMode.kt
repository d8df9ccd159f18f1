package ru.selbedex.app.core.datastore

/** Режим темы: следовать системе, светлая или тёмная. */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
