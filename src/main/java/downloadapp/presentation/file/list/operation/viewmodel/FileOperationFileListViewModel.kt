/*
 * Backs a folder browser used to choose where a move, copy or path selection should land.
 * startLoading stores the saved display settings and collects a flow of files. Each emission goes
 * through onFiles, which sorts the files, disables every entry that cannot be a destination, looks
 * up the path type in a second coroutine and then publishes a new FileList. Clicks, sorting and
 * mode changes read and rewrite that published list. One-shot events ask the screen to show the
 * sort choices or to open another path.
 */
package downloadapp.presentation.file.list.operation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.image.usecase.ImageUseCase
import common.presentation.common.ui.image.ImageTarget
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.DestinationValidity
import downloadapp.domain.file.model.FileOperationType
import downloadapp.domain.file.usecase.FileOperationUseCase
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.presentation.file.list.common.mapper.FileListToSorted
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.common.model.FileSortType
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.list.common.viewmodel.ThumbnailsManager
import downloadapp.presentation.file.list.operation.model.FileOperation

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import downloadapp.domain.file.model.PathType as DomainPathType

class FileOperationFileListViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val pathUseCase: FilePathUseCase,
    private val operationUseCase: FileOperationUseCase,
    iuc: ImageUseCase,
) : RequestStatusViewModel(null) {

    /**
     * Id de la box.
     */
    val boxId: String by argument()

    /**
     * Le chemin du dossier courant.
     */
    val currentPath: String by argument()

    /**
     * Opération à exécuter sur les fichiers.
     */
    val fileOperation: FileOperation by argument()

    /**
     * Permet de récupérer les miniatures des fichiers.
     */
    private val thumbnailsManager = ThumbnailsManager(iuc)

    /**
     * Dernier état utilisateur de la liste, enregistré.
     */
    lateinit var display: FileDisplay

    /**
     * Carries the sort currently applied plus every FileSortType value, and is emitted only by
     * showSort.
     */
    private val _showSortTypes = SingleLiveEvent<Pair<FileSortType, Array<FileSortType>>>()

    /**
     * Permet d'afficher la boîte de dialogue des types de tri.
     */
    val showSortTypes: LiveData<Pair<FileSortType, Array<FileSortType>>> get() = _showSortTypes

    /**
     * Is replaced wholesale by onFiles and rewritten by copy in onSort and toggleDisplayMode, and
     * clicks and thumbnail requests look entries up in it by id.
     */
    private val _fileList: MutableLiveData<FileList> = MutableLiveData()

    /**
     * Liste des fichiers et dossiers.
     */
    val fileList: LiveData<FileList> get() = _fileList

    /**
     * Carries the full path of a clicked physical folder.
     */
    private val _changePath = SingleLiveEvent<String>()

    /**
     * Permet de changer le path du Fragment.
     */
    val changePath: LiveData<String> get() = _changePath

    /**
     * Passe en état de chargement.
     */
    init {
        // The loading status stays until the coroutine started by onFiles calls setDone.
        setLoading()
    }

    /**
     * Lance le chargement de la liste des fichiers.
     *
     * @param display dernier état de l'utilisateur
     * @param flow [Flow] qui émet les fichiers.
     */
    fun startLoading(
        display: FileDisplay,
        flow: Flow<Collection<FileElement>>,
    ) {
        viewModelScope.launch {
            // Assigned inside the coroutine but before collect, so display is already set when
            // onFiles first runs.
            this@FileOperationFileListViewModel.display = display
            // collect suspends as long as the flow lasts, and every emission rebuilds the list
            // from those files alone.
            flow.collect(::onFiles)
        }
    }

    /**
     * Trie les fichiers reçus et désactive les éléments qui ne peuvent pas être une destination.
     */
    private fun onFiles(files: Collection<FileElement>) {
        // Any type other than MOVE or COPY is checked as a path selection.
        val operationType = when (fileOperation.type) {
            FileOperation.Type.MOVE -> FileOperationType.MOVE
            FileOperation.Type.COPY -> FileOperationType.COPY
            else -> FileOperationType.SELECT_PATH
        }
        // Only the source names are compared, and each folder check gets its own ArrayList copy of
        // them.
        val sourceNames = fileOperation.sourceFiles.map { it.name }
        // Sorting comes before the enable check, so disabled entries keep their sorted position
        // instead of being removed.
        val checkedFiles = FileListToSorted().invoke(display.sortType, files).map { file ->
            val sourcePath = fileOperation.sourcePath
            // Only physical folders can pass, so files and task entries are disabled in every
            // case.
            val isFolder = file is FileElement.Physical.Folder
            // Seul un dossier valide comme destination (ou le dossier source lui-même) reste actif
            val isValidDestination = isFolder && (
                sourcePath == PathUtils.format(currentPath, file.name) ||
                    FileOperationUseCase.destinationValidity(
                        operationType,
                        ArrayList(sourceNames),
                        sourcePath,
                        PathUtils.format(currentPath, file.name),
                    ) == DestinationValidity.VALID
                )
            if (isValidDestination) {
                file
            } else {
                // Any other FileElement subtype falls through unchanged and keeps its current
                // enabled flag.
                when (file) {
                    is FileElement.Physical.Folder -> file.copy(isEnabled = false)
                    is FileElement.Physical.File -> file.copy(isEnabled = false)
                    is FileElement.Task.File -> file.copy(isEnabled = false)
                    is FileElement.Task.Folder -> file.copy(isEnabled = false)
                    else -> file
                }
            }
        }
        // The path type lookup suspends, so it runs in its own coroutine with errorHandler. If it
        // fails, the list is not published and setDone is not reached.
        viewModelScope.launch(errorHandler) {
            val pathType = when (pathUseCase.getPathType(boxId, currentPath)) {
                DomainPathType.ROOT -> PathType.ROOT
                DomainPathType.DISK_ROOT -> PathType.DISK_ROOT
                DomainPathType.TV_RECORD -> PathType.TV_RECORD
                DomainPathType.DEFAULT -> PathType.DEFAULT
            }
            // Reusing state and idsWithState from the previous list keeps per-item states across
            // new emissions. On the first emission, the three-argument constructor is used
            // instead.
            val value = _fileList.value
            _fileList.value = if (value != null) {
                FileList(display, checkedFiles, pathType, value.state, value.idsWithState)
            } else {
                FileList(display, checkedFiles, pathType)
            }
            setDone()
        }
    }

    /**
     * Ouvre le dossier cliqué.
     */
    fun onFileItemClick(id: Int) {
        _fileList.value?.let { list ->
            val file = list.files.firstOrNull { it.id == id }
            // The isEnabled flag is not checked here, so a disabled physical folder still changes
            // the path, and task folders never do.
            if (file is FileElement.Physical.Folder) {
                _changePath.value = file.fullPath
            }
        }
    }

    /**
     * Demande la miniature d'un fichier.
     */
    fun onImageRequested(id: Int, target: ImageTarget, owner: LifecycleOwner) {
        // An id missing from the current list leaves the request ignored.
        _fileList.value?.files?.firstOrNull { it.id == id }?.let { file ->
            thumbnailsManager.requestImage(file, currentPath, boxId, target, display.mode, owner)
        }
    }

    /**
     * Enregistre l'état d'affichage courant.
     */
    fun saveDisplaySettings() {
        // Copies the display from the published list so that later emissions in onFiles sort with
        // it, and throws when no list has been published yet.
        display = _fileList.value?.display ?: throw IllegalStateException("Display should not be null")
    }

    /**
     * Affiche les types de tri disponibles.
     */
    fun showSort() {
        _fileList.value?.let {
            _showSortTypes.value = Pair(it.display.sortType, FileSortType.values())
        }
    }

    /**
     * Applique le nouveau tri.
     *
     * @param newSort type de tri
     */
    fun onSort(newSort: FileSortType) {
        viewModelScope.launch {
            _fileList.value?.let {
                // Entries already carry their enabled flags, so re-sorting keeps them without
                // checking destinations again.
                val sortedFiles = FileListToSorted().invoke(newSort, it.files)
                _fileList.value = it.copy(
                    display = it.display.copy(
                        sortType = newSort,
                    ),
                    files = sortedFiles,
                )
            }
            // Runs after the list update so display picks up the new sort type.
            saveDisplaySettings()
        }
    }

    /**
     * Bascule entre l'affichage en liste et en grille.
     */
    fun toggleDisplayMode() {
        _fileList.value?.let {
            // Only the mode flips between LIST and GRID, and the file order is untouched.
            _fileList.value = it.copy(
                display = it.display.copy(
                    mode = if (it.display.mode == FileDisplay.Mode.LIST) FileDisplay.Mode.GRID else FileDisplay.Mode.LIST,
                ),
            )
        }
        // Storing the mode makes later thumbnail requests use it through display.mode.
        saveDisplaySettings()
    }
}
