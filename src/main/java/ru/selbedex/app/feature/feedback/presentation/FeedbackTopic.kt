/*
 * Lists the feedback topics, each pairing a lowercase code string with a Russian display title.
 */
package ru.selbedex.app.feature.feedback.presentation

enum class FeedbackTopic(val code: String, val title: String) {
    BUG("bug", "Сообщить об ошибке"),
    COMPLAINT("complaint", "Подать жалобу"),
    SUGGESTION("suggestion", "Предложить улучшение"),
    QUESTION("question", "Задать вопрос"),
    OTHER("other", "Другое"),
}
