/*
 * A FrameLayout that reads title, description, value, icons, tint flag, enabled flag and input
 * type from XML attributes in its constructor, then pushes them into child views found by id each
 * time a child is added. The setters route text and drawables to optional children, so a call does
 * nothing when no child has the matching id; only the title view is assumed present. Enabled,
 * clickable and click-listener state are copied onto each direct child, and clicks are
 * re-dispatched with the wrapper as the source view.
 */
package fr.evlevel.lib.ui.components.list.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import fr.evlevel.lib.ui.components.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer

class ListItemWrapper(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet), LayoutContainer {

    private val title: String?
    private val desc: String?
    private val value: String?
    private val valueIcon: Drawable?
    private val titleIcon: Drawable?
    private val tintIcon: Boolean
    private val enable: Boolean
    private val inputType: Int

    init {
        // The array is recycled right after reading, so every value is copied into a field first;
        // both booleans default to true and inputType defaults to 0.
        val attributes =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.ListItemWrapper, 0, 0)
        title = attributes.getString(R.styleable.ListItemWrapper_title)
        desc = attributes.getString(R.styleable.ListItemWrapper_desc)
        value = attributes.getString(R.styleable.ListItemWrapper_value)
        valueIcon = attributes.getDrawable(R.styleable.ListItemWrapper_valueIcon)
        titleIcon = attributes.getDrawable(R.styleable.ListItemWrapper_titleIcon)
        tintIcon = attributes.getBoolean(R.styleable.ListItemWrapper_tintIcons, true)
        enable = attributes.getBoolean(R.styleable.ListItemWrapper_enabled, true)
        inputType = attributes.getInt(R.styleable.ListItemWrapper_inputType, 0)
        attributes.recycle()
    }

    /**
     * The wrapper itself is the root view this LayoutContainer exposes.
     */
    override val containerView: View
        get() = this

    /**
     * The title lookup runs once on first access and its result is kept for the life of the view;
     * the optional views are looked up on every access, so children added later are found.
     */
    private val titleView: TextView by lazy {
        findViewById<TextView>(R.id.listItemTextTitle)
    }
    private val descView: TextView?
        get() = findViewById<TextView?>(R.id.listItemTextDesc)
    private val listItemIcon: ImageView?
        get() = findViewById<ImageView?>(R.id.listItemIcon)
    private val valueView: TextView?
        get() = findViewById<TextView?>(R.id.listItemTextValue)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled rows are shown at 30% opacity, on top of whatever the children do with their
        // own enabled state.
        alpha = if (enabled) 1f else 0.3f
        // Only direct children are updated; deeper descendants keep their own state.
        children.forEach { it.isEnabled = enabled }
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        children.forEach { it.isClickable = clickable }
    }

    /**
     * super is not called, so the wrapper gets no listener of its own; each direct child instead
     * gets one that passes the wrapper to l, so callers see the same view whichever child was
     * tapped.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        children.forEach { v ->
            if (l != null) {
                v.setOnClickListener { l.onClick(this@ListItemWrapper) }
            } else {
                v.setOnClickListener(null)
            }
        }
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    fun setTitle(@StringRes text: Int) {
        setTitle(context.getString(text))
    }

    fun setDescription(text: CharSequence?) {
        descView?.text = text
    }

    fun setDescription(@StringRes text: Int) {
        setDescription(context.getString(text))
    }

    fun setValue(text: CharSequence?) {
        valueView?.text = text
    }

    fun setValue(@StringRes text: Int) {
        setValue(context.getString(text))
    }

    fun setValueIcon(drawable: Drawable?) {
        // The drawable goes on the right of the value text and clears the other three compound
        // drawables.
        valueView?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    fun setValueType(inputType: Int) {
        valueView?.inputType = inputType
    }

    /**
     * A null id clears the value icon by passing a null drawable on.
     */
    fun setValueIcon(@DrawableRes res: Int?) {
        setValueIcon(res?.let { context.getDrawable(it) })
    }

    fun setTitleIcon(@DrawableRes res: Int?) {
        setTitleIcon(res?.let { context.getDrawable(it) })
    }

    /**
     * Both setIcon overloads target the value icon, not the title icon.
     */
    fun setIcon(drawable: Drawable?) {
        setValueIcon(drawable)
    }

    fun setIcon(@DrawableRes res: Int?) {
        setValueIcon(res)
    }

    fun setTitleIcon(drawable: Drawable?) {
        // With a dedicated icon view the drawable goes there and the title's compound drawables
        // are cleared; without one the drawable is drawn left of the title text.
        listItemIcon?.let {
            it.setImageDrawable(drawable)
            it.visibility = View.VISIBLE
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } ?: kotlin.run {
            titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            listItemIcon?.visibility = View.GONE
        }
    }

    fun setDescriptionColor(@ColorInt res: Int) {
        descView?.setTextColor(res)
    }

    fun setValueColor(@ColorInt res: Int) {
        valueView?.setTextColor(res)
    }

    private fun setTintIcon(tint: Boolean) {
        // Only false acts: multiplying by white leaves every pixel unchanged, so the compound
        // icons keep their own colours over any tint; true leaves existing tints untouched.
        if (tint.not()) {
            valueView?.let {
                TextViewCompat.setCompoundDrawableTintMode(
                    it,
                    PorterDuff.Mode.MULTIPLY
                )
            }
            valueView?.let { TextViewCompat.setCompoundDrawableTintList(it, ColorStateList.valueOf(Color.WHITE)) }
            TextViewCompat.setCompoundDrawableTintMode(titleView, PorterDuff.Mode.MULTIPLY)
            TextViewCompat.setCompoundDrawableTintList(
                titleView,
                ColorStateList.valueOf(Color.WHITE)
            )
            listItemIcon?.imageTintList = ColorStateList.valueOf(Color.WHITE)
        }
    }

    // Applies the XML attributes once the child views exist.
    override fun onViewAdded(child: View?) {
        // This runs once per added child, so with three children the attributes are applied three
        // times; setters for children not yet added do nothing, and the last call reaches them
        // all.
        title?.let(this::setTitle)
        desc?.let(this::setDescription)
        value?.let(this::setValue)
        valueIcon?.let(this::setValueIcon)
        setValueType(inputType)
        titleIcon?.let(this::setTitleIcon)
        setTintIcon(tintIcon)
        // Re-applying the XML flag here overrides any earlier setEnabled call and spreads the
        // state to the new child.
        isEnabled = enable
    }
}
