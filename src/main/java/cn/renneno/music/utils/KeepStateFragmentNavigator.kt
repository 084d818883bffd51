/*
 * A fragment navigator that adds each destination over the earlier ones instead of replacing them,
 * so the fragments beneath keep their state. It mirrors the FragmentManager back stack with a
 * deque of destination ids. navigate pushes an id after committing a transaction named for that
 * entry, and popBackStack pops the transaction of the same name and the id. The deque is saved and
 * restored as an int array. Both operations do nothing once the FragmentManager has saved its
 * state.
 */
package cn.renneno.music.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import java.util.ArrayDeque

@Navigator.Name("keep_state_fragment")
class KeepStateFragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, fragmentManager, containerId) {

    private val backStack = ArrayDeque<Int>()
    private val backStackIdsKey = "androidx-nav-fragment:navigator:backStackIds"

    private fun makeBackStackName(backStackIndex: Int, destId: Int): String {
        // A name holds the entry's 1-based depth and its destination, so the third entry for
        // destination 42 is "3-42". popBackStack rebuilds the same name from the deque size, so
        // the deque must stay in step with the FragmentManager.
        return "$backStackIndex-$destId"
    }

    override fun onRestoreState(savedState: Bundle?) {
        if (savedState != null) {
            val backStackIds = savedState.getIntArray(backStackIdsKey)
            if (backStackIds != null) {
                backStack.clear()
                // Ids are added back in saved order, so the last element is again the top of the
                // stack.
                backStackIds.forEach { backStack.add(it) }
            }
        }
    }

    override fun onSaveState(): Bundle {
        val savedState = Bundle()
        val backStackIds = IntArray(backStack.size)
        var index = 0
        for (backStackId in backStack) {
            backStackIds[index++] = backStackId
        }
        savedState.putIntArray(backStackIdsKey, backStackIds)
        return savedState
    }

    override fun popBackStack(): Boolean {
        if (backStack.isEmpty()) {
            return false
        }
        // After state is saved the FragmentManager rejects pops and commits, so the pop is refused
        // and the deque is left as it is.
        if (fragmentManager.isStateSaved) {
            return false
        }
        fragmentManager.popBackStack(makeBackStackName(backStack.size, backStack.peekLast()), FragmentManager.POP_BACK_STACK_INCLUSIVE)
        backStack.removeLast()
        return true
    }

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {
        if (fragmentManager.isStateSaved) {
            return null
        }
        var className = destination.className
        if (className[0] == '.') {
            className = context.packageName + className
        }
        val frag = instantiateFragment(context, fragmentManager, className, args)
        frag.arguments = args
        val ft = fragmentManager.beginTransaction()

        var enterAnim = navOptions?.enterAnim ?: -1
        var exitAnim = navOptions?.exitAnim ?: -1
        var popEnterAnim = navOptions?.popEnterAnim ?: -1
        var popExitAnim = navOptions?.popExitAnim ?: -1
        // -1 marks an unset animation. If any one is set, the others become 0, so setting only
        // enterAnim gives (enterAnim, 0, 0, 0).
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = if (enterAnim != -1) enterAnim else 0
            exitAnim = if (exitAnim != -1) exitAnim else 0
            popEnterAnim = if (popEnterAnim != -1) popEnterAnim else 0
            popExitAnim = if (popExitAnim != -1) popExitAnim else 0
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }

        ft.add(containerId, frag, destination.id.toString())
        ft.setPrimaryNavigationFragment(frag)

        val destId = destination.id

        // The first navigation is never added to the FragmentManager back stack; its id only goes
        // into the deque, so popBackStack has no named entry to pop for it.
        val initialNavigation = backStack.isEmpty()
        val isSingleTopReplacement = (navOptions != null
                && !initialNavigation && navOptions.shouldLaunchSingleTop()
                && backStack.peekLast() == destId)

        val isAdded: Boolean
        if (initialNavigation) {
            isAdded = true
        } else if (isSingleTopReplacement) {
            // Single Top means we only want one instance on the back stack
            if (backStack.size > 1) {
                // If the Fragment to be replaced is on the FragmentManager's
                // back stack, remove it from the back stack and put our
                // replacement on the back stack in its place
                fragmentManager.popBackStack(
                    makeBackStackName(backStack.size, backStack.peekLast()),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                ft.addToBackStack(makeBackStackName(backStack.size, destId))
            }
            // A single-top replacement reuses the current entry's name and leaves the deque
            // unchanged, so navigate returns null.
            isAdded = false
        } else {
            // The entry is named for the depth it will have once its id is pushed.
            ft.addToBackStack(makeBackStackName(backStack.size + 1, destId))
            isAdded = true
        }
        if (navigatorExtras is Extras) {
            val sharedElements = navigatorExtras.sharedElements
            for ((key, value) in sharedElements) {
                ft.addSharedElement(key, value)
            }
        }
        ft.setReorderingAllowed(true)
        ft.commit()
        // The commit succeeded, update our view of the world
        if (isAdded) {
            backStack.add(destId)
            return destination
        }
        return null
    }
}
