package ru.selbedex.app.core.network

/**
 * Базовый интерфейс API сервисов.
 */
interface ApiService
