// Stand-in for Forge: whom a packet from the server goes to.
package net.minecraftforge.network;

public class PacketDistributor {
    /** Every player. */
    public static final PacketDistributor ALL = new PacketDistributor();

    public PacketTarget noArg() {
        return new PacketTarget();
    }

    public static class PacketTarget {
    }
}
