/*
 * Holds one scenario page, where nodes come grouped in nested lists of node and ep pairs.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class HomeScenarioStep(
    val session: Long,
    val pageId: Int,
    val nodes: List<List<ScenarioNodePair>>?,
    val scenarioId: Long
) {
    data class ScenarioNodePair(
        val node: HomeNode?,
        val ep: List<Long>?
    )
}
