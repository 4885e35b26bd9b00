/*
 * Holds suspend extension helpers. One delegates a selection suggestion, and one animates from 0
 * to the axis component of an offset. The last turns one series JSON record into a SeriesEntity,
 * which is queued on the batcher with a running count.
 */
package unnamed

import android.view.textclassifier.TextClassifier

suspend fun ClassifierSelectionProvider.suggestSelection(text: String, offset: Long, classifier: TextClassifier) {
    suggest(text, offset, classifier)
}

suspend fun ScrollController.animateAlongAxis(offset: Long, progress: ProgressHolder, scope: ScrollDispatcher) {
    val targetValue = axisValue(offset)
    val block = AnimationBlock(progress, this, scope, 11)
    AnimationRunner.animate(0.0f, targetValue, null, block, 12)
}

suspend fun ImportCounter.syncSeries(batcher: PlaylistSyncBatcher, seriesJson: JsonRecord, playlistId: Long) {
    // Records without series_id are skipped before count is incremented, so they take no position.
    val seriesId = seriesJson.getLong("series_id") ?: return
    val name = seriesJson.getString("name") ?: ("Series $seriesId")

    // The incremented count is stored as the entity's last field. A rating is kept only if it
    // parses as a number above 0, with a comma decimal accepted (for example "7,5" becomes 7.5).
    // The year is the first four characters of releaseDate or release_date, and otherwise comes
    // from the name. last_modified is multiplied by 1000.
    count++

    val entity = SeriesEntity(
        playlistId,
        seriesId.toString(),
        name,
        SearchText.normalize(name),
        seriesJson.getString("category_id") ?: "Uncategorized",
        seriesJson.getString("cover"),
        seriesJson.getString("plot"),
        seriesJson.getString("genre"),
        seriesJson.getString("cast"),
        seriesJson.getString("rating")?.replace(',', '.')?.let { it.toDoubleOrNull() }?.takeIf { it > 0.0 },
        (seriesJson.getString("releaseDate") ?: seriesJson.getString("release_date"))?.take(4)?.toIntOrNull() ?: PlaylistPatterns.extractYear(name),
        seriesJson.getLong("last_modified")?.times(1000),
        seriesJson.getBackdrop(),
        seriesId,
        count
    )
    batcher.addSeries(entity)
}
