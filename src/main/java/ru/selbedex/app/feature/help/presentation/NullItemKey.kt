package ru.selbedex.app.feature.help.presentation

/** Ключ элемента списка по умолчанию: без ключа. */
private object NullItemKey : (Any?) -> Nothing? {
    /**
     * Always null, whatever the item.
     */
    override fun invoke(item: Any?): Nothing? = null
}
