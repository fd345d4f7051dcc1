/*
 * Connects the app's layout resources to their binding classes for the data binding library's
 * DataBinderMapper. getDataBinder checks that the root view carries the tag string expected for
 * the requested layout, then builds that layout's binding. getLayoutId runs the other way, from a
 * tag string back to a layout id. convertBrIdToString turns a numeric binding variable id into its
 * name through InnerBrLookup, whose order matches the constants in BR. Unknown layout ids, tags or
 * variable ids give null or 0 instead of an exception.
 */
package android.databinding;

import android.view.View;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.ActivityUsuariBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.HistActivitatItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.HistAlimentacioItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.HistSobrepesItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.HistTabaquismeItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.HistTensioItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.ItemListFragmentBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.LastHabitItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.ObjectiuGlobalItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.ObjectiuMensualItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.TipusActivitatItemBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.UsuariFragmentBinding;
import edu.garvenex.tfm.josepverge.fiftyapp.databinding.UsuariItemBinding;

/**
 * Package-private, so only code in android.databinding can create or call it directly; it keeps no
 * per-instance state, so one instance can serve any number of lookups.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Every case runs the same checks. It reads the view's tag and rejects a missing tag with
   * RuntimeException. It rejects a tag other than "layout/<layout name>_0" with
   * IllegalArgumentException naming the received value. Only then does it construct the binding on
   * that view. For example, R.layout.usuari_item with tag "layout/usuari_item_0" yields a
   * UsuariItemBinding, while the same id with tag "layout/usuari_fragment_0" throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case R.layout.activity_usuari: {
        final Object tag = view.getTag();
        // The null check comes first so a view with no tag gets its own message rather than the
        // generic invalid-tag one.
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Calling equals on the literal rather than on the tag means a tag of another type, such
        // as an Integer, just fails the comparison and reaches the IllegalArgumentException
        // instead of needing a cast.
        if (!"layout/activity_usuari_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_usuari is invalid. Received: " + tag);
        }
        // The binding is built on the given view and bindingComponent; nothing is cached, so each
        // call returns a new binding object.
        return new ActivityUsuariBinding(bindingComponent, view);
      }
      case R.layout.hist_activitat_item: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/hist_activitat_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for hist_activitat_item is invalid. Received: " + tag);
        }
        return new HistActivitatItemBinding(bindingComponent, view);
      }
      case R.layout.hist_alimentacio_item: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/hist_alimentacio_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for hist_alimentacio_item is invalid. Received: " + tag);
        }
        return new HistAlimentacioItemBinding(bindingComponent, view);
      }
      case R.layout.hist_sobrepes_item: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/hist_sobrepes_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for hist_sobrepes_item is invalid. Received: " + tag);
        }
        return new HistSobrepesItemBinding(bindingComponent, view);
      }
      case R.layout.hist_tabaquisme_item: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/hist_tabaquisme_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for hist_tabaquisme_item is invalid. Received: " + tag);
        }
        return new HistTabaquismeItemBinding(bindingComponent, view);
      }
      case R.layout.hist_tensio_item: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/hist_tensio_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for hist_tensio_item is invalid. Received: " + tag);
        }
        return new HistTensioItemBinding(bindingComponent, view);
      }
      case R.layout.item_list_fragment: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_list_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_list_fragment is invalid. Received: " + tag);
        }
        return new ItemListFragmentBinding(bindingComponent, view);
      }
      case R.layout.last_habit_item: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/last_habit_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for last_habit_item is invalid. Received: " + tag);
        }
        return new LastHabitItemBinding(bindingComponent, view);
      }
      case R.layout.objectiu_global_item: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/objectiu_global_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for objectiu_global_item is invalid. Received: " + tag);
        }
        return new ObjectiuGlobalItemBinding(bindingComponent, view);
      }
      case R.layout.objectiu_mensual_item: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/objectiu_mensual_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for objectiu_mensual_item is invalid. Received: " + tag);
        }
        return new ObjectiuMensualItemBinding(bindingComponent, view);
      }
      case R.layout.tipus_activitat_item: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/tipus_activitat_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for tipus_activitat_item is invalid. Received: " + tag);
        }
        return new TipusActivitatItemBinding(bindingComponent, view);
      }
      case R.layout.usuari_fragment: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/usuari_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for usuari_fragment is invalid. Received: " + tag);
        }
        return new UsuariFragmentBinding(bindingComponent, view);
      }
      case R.layout.usuari_item: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/usuari_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for usuari_item is invalid. Received: " + tag);
        }
        return new UsuariItemBinding(bindingComponent, view);
      }
    }
    // Layout ids without a case here fall through to null rather than throwing, so callers must
    // handle a null result.
    return null;
  }

  /**
   * The multi-view overload returns null for every layout id, so none of the layouts listed above
   * can be bound from an array of root views through this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before hashCode is reached, which would otherwise throw
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Switching on String.hashCode narrows the tag to at most one candidate in a single step. Each
    // case still compares the full string, because different strings can share a hash, and a
    // mismatch breaks out to the final return 0.
    final int code = tag.hashCode();
    switch(code) {
      // For example, the tag "layout/objectiu_global_item_0" lands in this case and maps to
      // R.layout.objectiu_global_item; a tag with this hash but any other text breaks out and
      // returns 0.
      case -1661658607: {
        if(tag.equals("layout/objectiu_global_item_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.objectiu_global_item;
        }
        break;
      }
      case -1564073325: {
        if(tag.equals("layout/last_habit_item_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.last_habit_item;
        }
        break;
      }
      case -885837605: {
        if(tag.equals("layout/item_list_fragment_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.item_list_fragment;
        }
        break;
      }
      case -882682959: {
        if(tag.equals("layout/tipus_activitat_item_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.tipus_activitat_item;
        }
        break;
      }
      case -789054850: {
        if(tag.equals("layout/hist_activitat_item_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_activitat_item;
        }
        break;
      }
      case -705656838: {
        if(tag.equals("layout/usuari_fragment_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.usuari_fragment;
        }
        break;
      }
      case -610240419: {
        if(tag.equals("layout/activity_usuari_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.activity_usuari;
        }
        break;
      }
      case -548675459: {
        if(tag.equals("layout/usuari_item_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.usuari_item;
        }
        break;
      }
      case -525168455: {
        if(tag.equals("layout/hist_tabaquisme_item_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_tabaquisme_item;
        }
        break;
      }
      case -139089745: {
        if(tag.equals("layout/hist_tensio_item_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_tensio_item;
        }
        break;
      }
      case -44396058: {
        if(tag.equals("layout/hist_sobrepes_item_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_sobrepes_item;
        }
        break;
      }
      case 1497609271: {
        if(tag.equals("layout/hist_alimentacio_item_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_alimentacio_item;
        }
        break;
      }
      case 2098306831: {
        if(tag.equals("layout/objectiu_mensual_item_0")) {
          return edu.garvenex.tfm.josepverge.fiftyapp.R.layout.objectiu_mensual_item;
        }
        break;
      }
    }
    // 0 tells the caller that no layout here uses the tag, for example for "layout/usuari_item_1".
    return 0;
  }

  /**
   * The bounds check keeps out-of-range ids from raising ArrayIndexOutOfBoundsException: with 14
   * names, localId 13 returns "usuariViewModel", while 14 or -1 returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[localId];
  }

  /**
   * Holds variable names indexed by their BR ids. A variable added to BR must be inserted here at
   * the same position, or every later id would resolve to the wrong name. As a nested class it is
   * only initialized when sKeys is first read, on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"
      ,"callback"
      ,"isLoading"
      ,"objGlobal"
      ,"objMensual"
      ,"regActivitat"
      ,"regAlimentacio"
      ,"regHab"
      ,"regSobrepes"
      ,"regTabaquisme"
      ,"regTensio"
      ,"tipusActivitat"
      ,"usuari"
      ,"usuariViewModel"};
  }
}
