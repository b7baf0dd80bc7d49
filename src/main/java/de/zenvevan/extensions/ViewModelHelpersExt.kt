package de.zenvevan.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

/** Returns the view model of type T scoped to this activity or fragment, e.g.:
 * mainViewModel = getViewModel()
 */
private inline fun <reified T : ViewModel> FragmentActivity.getViewModel(): T {
    // Repeated calls return the same instance as long as this activity's ViewModelStore lives.
    return ViewModelProviders.of(this).get(T::class.java)
}

/**
 * Scoped to this fragment, not its activity, so it is not shared with sibling fragments.
 */
private inline fun <reified T : ViewModel> Fragment.getViewModel(): T {
    return ViewModelProviders.of(this).get(T::class.java)
}


/**Binds a LiveData variable inside a Fragment or an Activity and ignores null values.
* E.g. a live data variable inside a viewmodel:
* val dataLiveData = MutableLiveData<YourModelClass>()
*
* And then you would call the subscribe method like this inside your activity/fragment:
* viewModel.dataLiveData.subscribe(this@lifecycleowner) { data ->
*     updateView(data)
* }
*
* -The LiveData updates observers when the Activity or Fragment's lifecycle changes to onStart or onResume, keeping them from reacting to data until the Activity or
* fragment is visible on the screen (and more generally, until it's in a "STARTED" state).
*
* -The LiveData automatically unsubscribes observers when the Activity or Fragment moves to onDestroy, avoiding
* memory leaks from listeners that use up UI-related objects.
**/
fun <T> LiveData<T>.subscribe(lifecycle: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(lifecycle, Observer {
        // Null emissions are dropped, so onChanged only ever receives non-null values.
        it?.let { onChanged(it) }
    })
}
