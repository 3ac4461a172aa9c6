/*
 * Keeps one process-wide registry of reserved home specs, keyed by their HomeKey, and answers
 * questions about homes from it. Registration stores every spec under its key. A spec whose
 * functional category is admin is also kept in a second map, which feeds the administration home
 * list. Lookups either match a key exactly or walk up a home's parent branches until a registered
 * key is found. Public lookups fall back to NullHomeSpec.INSTANCE instead of null. The
 * synchronized methods share the instance lock, so registration and reads of the maps do not
 * interleave.
 */
package com.valbenia.instance;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.RtaAutoIncrementHomeSpec;
import com.daldador.adaptation.RtaDataSpacesHomeSpec;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.addon.AddonsRegisterHomeSpec;
import com.valbenia.d3.D3HomeSpecForConfiguration;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.eventbroker.manager.EvbHomeSpec;
import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.interactions.InteractionHomeSpec;
import com.valbenia.models.publication.DmvHomeSpec;
import com.valbenia.permissions.SPRGlobalPermissionsHomeSpec;
import com.valbenia.scheduler.repository.SchedulerHomeSpec;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.preferences.UserPreferencesHomeSpec;
import com.valbenia.service.preferences.ViewsHomeSpec;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.perspective.PpvHomeSpec;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HomeSpecs {
    /**
     * The constructor is private, so this is the only instance and both maps are shared by all
     * callers.
     */
    public static final HomeSpecs SINGLETON = new HomeSpecs();

    /**
     * Holds every registered spec by HomeKey. A second registration with an equal key replaces the
     * earlier spec.
     */
    private final Map reservedSpecsByKey = new HashMap();

    /**
     * Holds only specs whose category reports isAdmin. It is read through listAdministrationSpecs,
     * which returns a copy.
     */
    private final Map administrationSpecs = new HashMap();

    private HomeSpecs() {
    }

    /**
     * Registers the fixed set of built-in specs in this order. When two specs return equal keys,
     * the later one replaces the earlier in the map.
     */
    public void registerKnownHomeSpecs() {
        registerHomeSpec(new RtaAutoIncrementHomeSpec());
        registerHomeSpec(new RtaDataSpacesHomeSpec());
        registerHomeSpec(new AddonsRegisterHomeSpec());
        registerHomeSpec(new D3HomeSpecForConfiguration());
        registerHomeSpec(new D3HomeSpecForSlaveReference());
        registerHomeSpec(new HvmHomeSpec());
        registerHomeSpec(new DataLineageHomeSpec());
        registerHomeSpec(new DmaHomeSpec());
        registerHomeSpec(new WorkflowDefinitionsHomeSpec());
        registerHomeSpec(new WorkflowExecutionsHomeSpec());
        registerHomeSpec(new InteractionHomeSpec());
        registerHomeSpec(new DmvHomeSpec());
        registerHomeSpec(new SPRGlobalPermissionsHomeSpec());
        registerHomeSpec(new DirectoryDefaultHomeSpec());
        registerHomeSpec(new UserPreferencesHomeSpec());
        registerHomeSpec(new ViewsHomeSpec());
        registerHomeSpec(new ManagerHomeSpec());
        registerHomeSpec(new SchedulerHomeSpec());
        registerHomeSpec(new EvbHomeSpec());
        registerHomeSpec(new PpvHomeSpec());
    }

    /**
     * A null key throws before anything is stored. Otherwise the spec is stored first, so specs
     * without a category are still reserved and found by lookups. A data category throws, and an
     * admin category also adds the spec to administrationSpecs. Each categorized spec is logged at
     * kernel debug level.
     */
    public synchronized void registerHomeSpec(HomeSpec_Reserved homeSpec) {
        HomeKey key = homeSpec.getHomeKey();
        if (key == null) {
            throw new IllegalStateException(decodeString(prepareChars("")));
        }
        this.reservedSpecsByKey.put(key, homeSpec);
        FunctionalCategory category = homeSpec.getFunctionalCategory();
        if (category == null) {
            // A spec without a category stays reserved but never appears in the administration
            // list.
            return;
        }
        if (category.isData()) {
            throw new IllegalStateException(decodeString(prepareChars("")) + homeSpec.toString());
        }
        VM.log.kernelDebug(
                decodeString(prepareChars(""))
                        + key.getName() + decodeString(prepareChars("")) + category.format() + "");
        // Only admin specs go into the second map. Other non-data categories are only logged.
        if (category.isAdmin()) {
            this.administrationSpecs.put(key, homeSpec);
        }
    }

    /**
     * Returns null when the key was never registered.
     */
    private synchronized HomeSpec_Reserved findReservedSpec(HomeKey key) {
        return (HomeSpec_Reserved) this.reservedSpecsByKey.get(key);
    }

    /**
     * Checks the home's own key, then recurses on its parent branch until a match is found or a
     * home has no parent branch. For example, if branch B is registered and home C has parent
     * branch B, C resolves to B's spec. Recursion depth equals the branch depth.
     */
    private HomeSpec_Reserved findReservedSpecInHierarchy(AdaptationHome home) {
        HomeSpec_Reserved spec = findReservedSpec(home.getKey());
        if (spec != null) {
            return spec;
        }
        AdaptationHome parent = home.getParentBranch();
        if (parent == null) {
            return null;
        }
        return findReservedSpecInHierarchy(parent);
    }

    /**
     * Never returns null, so callers can call getFunctionalCategory on the result directly. The
     * key must match exactly, with no parent walk.
     */
    public HomeSpec getHomeSpec(HomeKey key) {
        HomeSpec result = findReservedSpec(key);
        if (result != null) {
            return result;
        }
        return NullHomeSpec.INSTANCE;
    }

    /**
     * Like getHomeSpec, but the spec is inherited from the nearest registered ancestor branch.
     */
    public HomeSpec lookupSpec(AdaptationHome home) {
        HomeSpec result = findReservedSpecInHierarchy(home);
        if (result != null) {
            return result;
        }
        return NullHomeSpec.INSTANCE;
    }

    /**
     * Exact key match only. A child of a reserved branch is not reserved by this test, unlike the
     * parent walk in lookupSpec.
     */
    public boolean isReservedBranch(HomeKey homeKey) {
        HomeSpec_Reserved spec = findReservedSpec(homeKey);
        return spec != null;
    }

    public boolean isReservedBranch(AdaptationHome home) {
        return isReservedBranch(home.getKey());
    }

    /**
     * Returns null when the key is unregistered or the spec has no label. The description is
     * passed along as the spec returns it.
     */
    public LabelDescription getHomeDocumentation(HomeKey key) {
        HomeSpec_Reserved spec = findReservedSpec(key);
        if (spec == null) {
            return null;
        }
        UserMessage label = spec.getHomeLabel();
        if (label == null) {
            return null;
        }
        LabelDescription res = new LabelDescription();
        res.setLocalizedDocumentationsForEBXLocales(label, spec.getHomeDescription());
        return res;
    }

    /**
     * Copies under the lock, so the caller can iterate without holding it while registration
     * continues.
     */
    private synchronized List listAdministrationSpecs() {
        return new ArrayList(this.administrationSpecs.values());
    }

    /**
     * Keeps only homes that the repository finds and that the session's permissions do not mark
     * hidden. The order follows HashMap iteration, not registration order.
     */
    public List getHomesReservedForAdministration(SessionImpl session, Repository repository) {
        List result = new ArrayList(this.administrationSpecs.size());
        Iterator i = listAdministrationSpecs().iterator();
        while (i.hasNext()) {
            HomeSpec_Reserved spec = (HomeSpec_Reserved) i.next();
            AdaptationHome home = repository.lookupHome(spec.getHomeKey());
            if ((home == null)
                    || session.getPermissions().getHomeAccessPermission(home).isHidden()) {
                continue;
            }
            result.add(home);
        }
        return result;
    }

    /**
     * Uses the parent walk, so homes below an admin branch count as admin too. A null category
     * gives false.
     */
    public boolean isReservedForAdministration(AdaptationHome home) {
        HomeSpec homeSpec = lookupSpec(home);
        FunctionalCategory category = homeSpec.getFunctionalCategory();
        if (category == null) {
            return false;
        }
        return category.isAdmin();
    }

    /**
     * Exact key only. The result can be null because registerHomeSpec accepts specs without a
     * category.
     */
    public FunctionalCategory getFunctionalCategoryOrNull(HomeKey homeKey) {
        HomeSpec homeSpec = getHomeSpec(homeKey);
        return homeSpec.getFunctionalCategory();
    }

    /**
     * Same as the key form, but resolved through the nearest registered ancestor branch.
     */
    public FunctionalCategory getFunctionalCategoryOrNull(AdaptationHome home) {
        HomeSpec homeSpec = lookupSpec(home);
        return homeSpec.getFunctionalCategory();
    }

    private static char[] prepareChars(String pstr) {
        char[] res = pstr.toCharArray();
        if (res.length < 2)
            res[0] ^= 0x5d;
        return res;
    }

    /**
     * Rewrites the array in place, XOR-ing each char with one of five constants picked by its
     * index modulo 5. It then returns the interned String of the result.
     */
    private static String decodeString(char[] pres) {
        int len = pres.length;
        // NOTE: this string is encoded during obfuscation
        for (int i = 0; i < len; ++i) {
            char prevC = pres[i];
            switch (i % 5) {
                case 0:
                    prevC ^= 0x37;
                    break;
                case 1:
                    prevC ^= 0x9;
                    break;
                case 2:
                    prevC ^= 0x6a;
                    break;
                case 3:
                    prevC ^= 0x5c;
                    break;
                default:
                    prevC ^= 0x5d;
                    break;
            }
            pres[i] = prevC;
        }
        return new String(pres).intern();
    }
}
