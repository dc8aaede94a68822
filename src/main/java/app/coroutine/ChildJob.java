/*
 * A job that reports itself active only if some job up its parent chain was active when it was
 * constructed. The constructor computes that answer once, and isActive returns the stored value.
 * isScoped always returns true.
 */
package app.coroutine;

public class ChildJob extends JobSupport implements ChildHandle {
    private final boolean activeFromParent;

    public ChildJob(JobConfig parent) {
        super(true);
        // hasActiveAncestor reads parentJob(), so it runs only after initParentJob(parent) has
        // been called.
        initParentJob(parent);
        // The result is fixed here, so later state changes in ancestors do not change what
        // isActive returns.
        this.activeFromParent = hasActiveAncestor();
    }

    // Walks up the parent chain and reports whether any ancestor job is active.
    private final boolean hasActiveAncestor() {
        ChildNode it;
        Job parentJob = parentJob();
        ChildNode childNode;
        // A parent that is not a ChildNode ends the walk at once with false.
        if (parentJob instanceof ChildNode) {
            it = (ChildNode) parentJob;
        } else {
            it = null;
        }
        if (it == null) {
            return false;
        }
        ChildNode ancestor = it;
        JobSupport job = ancestor.getSupport();
        do {
            // A missing support object ends the walk with false rather than being skipped.
            if (job == null) {
                return false;
            }
            if (job.isActive()) {
                return true;
            }
            Job parentJob2 = job.parentJob();
            if (parentJob2 instanceof ChildNode) {
                childNode = (ChildNode) parentJob2;
            } else {
                childNode = null;
            }
            if (childNode == null) {
                return false;
            }
            job = childNode.getSupport();
        } while (job != null);
        return false;
    }

    @Override
    public boolean isActive() {
        return this.activeFromParent;
    }

    @Override
    public boolean isScoped() {
        return true;
    }
}
