/*
 * Holds shared compiled regexes for scraping a video page's HTML and extracts the page title from
 * that HTML.
 */
package app.video.data

import java.util.regex.Pattern

class PageParser {

    companion object {
        @JvmField val instance = PageParser()

        @JvmField val videoPattern = Pattern.compile("hd_src:\".+?\"")
        val titlePattern = Pattern.compile("\"pageTitle\">.+?<")
        @JvmField val imagePattern = Pattern.compile("<div class=\"_4lpe _3htz\"><img class=\"_4lpf\".+? src=\"https.+?/>")
        val urlPattern = Pattern.compile("url=.+?\"")

        @JvmStatic fun extractTitle(html: String): String? {
            val titleMatcher = titlePattern.matcher(html)
            // Only the first match is used, and no match returns null.
            return if (titleMatcher.find()) {
                try {
                    // Keeps the text between > and <, cut at the first | and trimmed, so
                    // "pageTitle">My Clip | Site< gives My Clip.
                    val title = titleMatcher.group().substringAfter(">").substringBefore("<").split("|")[0]
                    title.trim()
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
    }

}
