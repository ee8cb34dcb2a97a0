package com.app.pokktsdk;

/** Stand-in for the Pokkt ad SDK's manager, which no registry serves: MyApp only holds a field of it. */
public class PokktManager {
}
