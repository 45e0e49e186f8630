/*
 * Binds one partition item to the file_home_partition layout: the name, usage bar and text, and
 * the eject and clean buttons. Each of the three clickable views passes itself along with the item
 * to the shared onClick, so the caller can tell actions apart by view id. When the item is
 * disabled, those views stop being clickable and the container fades to 35% opacity over 250 ms.
 * Enabling it fades the container back to full opacity.
 */
package downloadapp.presentation.file.list.partition.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import downloadapp.presentation.file.list.partition.model.DiskPartitionItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.FileHomePartitionBinding

class PartitionViewHolder(override val containerView: View) : ItemViewHolder<DiskPartitionItem>(containerView) {
    private val binding by viewBinding<FileHomePartitionBinding>()

    override fun bind(item: DiskPartitionItem, onClick: ((View, DiskPartitionItem) -> Unit)?) {
        with(item) {
            with (binding) {
                fileHomePartitionName.also { name ->
                    name.text = item.name
                    name.setOnClickListener {
                        onClick?.invoke(name, item)
                    }
                    // isClickable is set after setOnClickListener, because setting a listener
                    // makes the view clickable again.
                    name.isClickable = isEnabled
                }

                fileHomePartitionFilling.progress = usageInPercent
                fileHomePartitionFillingText.text = usageText
                fileHomePartitionEject.also { button ->
                    button.isVisible = showEject
                    button.setOnClickListener {
                        onClick?.invoke(button, item)
                    }
                    button.isClickable = isEnabled
                }
                fileHomePartitionClean.also { button ->
                    button.setOnClickListener {
                        onClick?.invoke(button, item)
                    }
                    button.isClickable = isEnabled
                }

                fileHomePartitionContainer
                    .animate()
                    .setDuration(250L)
                    .alpha(
                        if (isEnabled)
                            1.0f
                        else
                            0.35f
                    )
                    .start()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): PartitionViewHolder {
            // attachToRoot is false so that the RecyclerView attaches the view itself, while the
            // parent still supplies the layout params.
            return PartitionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.file_home_partition, parent, false)
            )
        }
    }
}
