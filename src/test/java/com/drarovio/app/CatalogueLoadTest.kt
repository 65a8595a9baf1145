/*
 * Loads the catalogue through MainViewModel and checks the resulting UiState. Against the stub
 * content API, every item shape parses into ContentItem; with nothing serving the API, the state
 * becomes an error with a message.
 */
package com.drarovio.app

import com.drarovio.app.data.model.ContentItem
import com.drarovio.app.ui.MainViewModel
import com.drarovio.app.ui.UiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CatalogueLoadTest {

    private fun load(): UiState<List<ContentItem>> {
        val viewModel = MainViewModel(RuntimeEnvironment.getApplication())
        // Waits past Loading to the first settled state, whichever kind it is.
        return awaitMain { viewModel.state.value.takeIf { it !is UiState.Loading } }
    }

    @Test
    fun loadsTheStubCatalogueWithoutInactiveItemsAndParsesEveryShape() {
        // The items are collected inside use, so the stub server is still running while they load;
        // associateBy keys them by id for the checks below.
        val items = contentApi().use { (load() as UiState.Success).data }
            .associateBy { it.id }
        assertEquals(8, items.size)
        assertFalse("ch-old" in items)
        // stream_headers: an object keeps its JSON, null gives "", a number its text.
        assertTrue(items.getValue("ch-news").streamHeaders.startsWith("{\"Referer\""))
        assertEquals("", items.getValue("ch-sport").streamHeaders)
        assertEquals("0", items.getValue("ch-music").streamHeaders)
        // mirror_urls: an object gives its mirrors, an array or null gives none.
        val mirrors = items.getValue("mv-desert").mirrorUrls!!
        assertEquals("https://uqload.example/abc123.html", mirrors.uqload)
        assertEquals("", mirrors.doodstream)
        assertNull(mirrors.streamtape)
        assertNull(items.getValue("mv-harbor").mirrorUrls)
        assertNull(items.getValue("mv-night").mirrorUrls)
        assertEquals(2, items.getValue("se-family").episodes!!.map { it.season }.distinct().size)
    }

    @Test
    fun loadWithNothingListeningGivesAnError() {
        // There is no contentApi() here, so nothing answers at the base URL and the load has to
        // fail.
        val state = load()
        assertTrue(state is UiState.Error && state.message.isNotBlank())
    }
}
